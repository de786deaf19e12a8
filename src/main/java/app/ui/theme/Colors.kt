package app.ui.theme

/** The sizes of the book actions sheet, under the name its callers use. */
typealias Colors = theme.ScreenDimensions
