package material

import app.reader2.o6_2

/** Material's Text with the caller's composer and default mask (app.reader2.o6_2.b), as the renderers call it. */
val StyledText = o6_2::b

/** The same Text, as the annotation sheets call it. */
object TextLabel {
    val text = o6_2::b
}
