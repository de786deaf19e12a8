package app.reader6

/** The colours the reader shows a book in: one of the themes, or [Custom] page and text colours. */
sealed interface ReaderColor {
    data object Light : ReaderColor

    /** Follows the system's light or dark mode. */
    data object System : ReaderColor

    data object Dark : ReaderColor

    data object Night : ReaderColor

    data object Sepia : ReaderColor
}

/** The reader colour under the name the reader's layers use. */
typealias ContentSpec = ReaderColor

/** The custom reader colour. */
typealias CustomReaderColor = Custom

/** The reader colour and its themes under the names the search highlighter uses. */
typealias ReaderColor2 = ReaderColor

typealias BlackColor = ReaderColor.Dark

typealias WhiteColor = ReaderColor.System

typealias GrayColor = ReaderColor.Light

typealias NightColor = ReaderColor.Night

typealias SepiaColor = ReaderColor.Sepia
