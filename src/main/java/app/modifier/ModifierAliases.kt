package app.modifier

import androidx.compose.ui.Alignment

/** Compose UI's Modifier, under the name the decompiled layouts import. */
typealias Modifier = androidx.compose.ui.Modifier

/** The alignment of a Box child (Compose UI's Alignment), under the name the Box helpers use. */
typealias ModifierNode = Alignment

/** The nine alignments of Compose UI's Alignment, under the names the Box helpers use. */
object ModifierKeys {
    val topStart: Alignment = Alignment.TopStart
    val topCenter: Alignment = Alignment.TopCenter
    val topEnd: Alignment = Alignment.TopEnd
    val centerStart: Alignment = Alignment.CenterStart
    val center: Alignment = Alignment.Center
    val centerEnd: Alignment = Alignment.CenterEnd
    val bottomStart: Alignment = Alignment.BottomStart
    val bottomCenter: Alignment = Alignment.BottomCenter
    val bottomEnd: Alignment = Alignment.BottomEnd
}
