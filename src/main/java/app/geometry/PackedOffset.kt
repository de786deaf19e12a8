package app.geometry

/** Compose's offset, which packs x in the high 32 bits and y in the low 32 bits of packedValue. */
typealias PackedOffset = androidx.compose.ui.geometry.Offset
