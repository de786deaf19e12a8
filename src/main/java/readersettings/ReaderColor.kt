package readersettings

import androidx.compose.ui.graphics.Color

/** One colour of a custom reader colour: a fixed colour, or the theme's own. */
sealed interface ReaderColorValue

/** A colour the reader chose. */
data class FixedColor(val color: Color) : ReaderColorValue

/** The theme's colour for that place. */
data object DefaultColor : ReaderColorValue

/** The colours the reader shows a book in. */
sealed interface ReaderColor {
    /** Own page ([background]) and text ([foreground]) colours. */
    data class Custom(val background: ReaderColorValue, val foreground: ReaderColorValue) : ReaderColor

    data object Light : ReaderColor

    /** Follows the system's light or dark mode. */
    data object System : ReaderColor

    data object Dark : ReaderColor

    data object Night : ReaderColor

    data object Sepia : ReaderColor
}

/** The typeface the reader shows a book in. */
enum class ReaderFont { Original, Dyslexic, Serif, Sans }

/** Whether the reader turns pages or scrolls. */
enum class ReaderFlow { Paginated, Scroll }
