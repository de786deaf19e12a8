package settings

/** The reader colours. */
typealias ReaderColor = app.reader6.ReaderColor

/** The colour the reader starts with: it follows the system's light or dark mode. */
typealias LoadEpubDataSourceContinuation = app.reader6.ReaderColor.System

/** The reader starts without bold text. */
typealias DefaultBoldFont = app.reader6.BoldOff

/** The reader starts with the book's own alignment. */
typealias DefaultTextAlignment = app.reader6.OriginalAlignment
