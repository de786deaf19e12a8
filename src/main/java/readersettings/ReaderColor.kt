package readersettings

import app.reader6.SelectedColor
import app.reader6.UndefinedColor

/** The reader colour, under the name the reader screens use (see app.reader6.ReaderColor). */
typealias ReaderColor = app.reader6.ReaderColor

/** A page or text colour the reader chose. */
typealias FixedColor = SelectedColor

/** The theme's own colour for that place. */
val DefaultColor: UndefinedColor get() = UndefinedColor.INSTANCE

/** The typeface the reader shows a book in. */
enum class ReaderFont { Original, Dyslexic, Serif, Sans }

/** Whether the reader turns pages or scrolls. */
enum class ReaderFlow { Paginated, Scroll }
