package annotations

/** The annotation menu tab (bookmarks, highlights or notes). */
typealias SelectableItem = app.compose.lambda.SelectableItem
