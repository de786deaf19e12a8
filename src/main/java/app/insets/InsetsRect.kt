package app.insets

/** The four sides of insets in pixels, as [NamedInsets] holds them. */
data class InsetsRect(val left: Int, val top: Int, val right: Int, val bottom: Int)
