package m2

import kotlinx.datetime.format.DateTimeFormatBuilder
import kotlinx.datetime.format.char

/** DateTimeFormatBuilder.char, whose name Java cannot call. */
object DateTimeFormatChars {
    /** A literal character [value] in the format that [builder] builds. */
    fun n(builder: DateTimeFormatBuilder, value: Char) = builder.char(value)
}
