package app.ui.theme

/** The app colours, under the name its callers in this package use. */
typealias Colors = app.graphics.Colors
