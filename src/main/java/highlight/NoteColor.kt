package highlight

/** The note dialog's chosen colour: a highlight colour. */
typealias NoteColor = app.compose.lambda.HighlightColor
