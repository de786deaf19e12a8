package app.theme

/** The app's spacing sizes, as the reader's sheets read them. */
typealias ReaderDimens = app.ui.theme.Dimensions
