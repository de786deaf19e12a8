package app.theme

/** The app's spacing sizes, as the reader's search sheet reads them. */
typealias Spacing = app.ui.theme.Dimensions
