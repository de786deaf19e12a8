package material

/** The colour scheme a reader bar is drawn with. */
typealias Palette = androidx.compose.material3.ColorScheme
