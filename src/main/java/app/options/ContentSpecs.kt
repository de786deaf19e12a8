package app.options

/** The light theme: the book's own colours, with no palette of the reader's. */
typealias DefaultContentSpec = app.reader6.ReaderColor.Light

/** The theme that follows the system's light or dark mode. */
typealias SystemContentSpec = app.reader6.ReaderColor.System
