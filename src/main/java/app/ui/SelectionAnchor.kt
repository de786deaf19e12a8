package app.ui

import androidx.compose.ui.text.style.ResolvedTextDirection

/** One end of a text selection: the text direction there, the offset and the selectable it is in. */
data class SelectionAnchor(
    val direction: ResolvedTextDirection,
    val offset: Int,
    val selectableId: Long,
)
