package text.layout

/** The measured layout of a text, as content is bound to its lines. */
typealias TextLayoutMeasure = androidx.compose.ui.text.TextLayoutResult
