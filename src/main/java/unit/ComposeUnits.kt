package unit

/*
 * Compose's density and layout direction, under the names the insets use.
 */
typealias Density = androidx.compose.ui.unit.Density
typealias LayoutDirection = androidx.compose.ui.unit.LayoutDirection
