package app.geometry

/** Compose's size, which packs width in the high 32 bits and height in the low 32 bits of packedValue. */
typealias Size = androidx.compose.ui.geometry.Size
