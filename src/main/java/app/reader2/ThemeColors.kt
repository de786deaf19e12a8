package app.reader2

/** The theme colours, under the name its callers in this package use. */
typealias ThemeColors = app.ui.theme.ThemeColors
