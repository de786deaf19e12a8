package units

/** The density of the screen, and the user's font scale. */
typealias ScreenDensity = androidx.compose.ui.unit.Density
