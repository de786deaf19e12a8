package annotations

// The four highlight colours under the names the annotation sheets use.

typealias OrangeHighlight = app.compose.lambda.OrangeHighlightColor

typealias GreenHighlight = app.compose.lambda.GreenHighlightColor

typealias BlueHighlight = app.compose.lambda.BlueHighlightColor

typealias PurpleHighlight = app.compose.lambda.PurpleHighlightColor
