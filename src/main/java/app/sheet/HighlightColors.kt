package app.sheet

/** The highlight colour that the colour row shows as chosen. */
typealias HighlightColors = app.compose.lambda.HighlightColor
