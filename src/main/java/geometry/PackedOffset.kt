package geometry

/** Compose's offset, two floats packed in one Long, under the name the first commit uses. */
typealias PackedOffset = androidx.compose.ui.geometry.Offset
