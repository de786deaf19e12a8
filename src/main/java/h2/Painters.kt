package h2

/** Painter under the obfuscated name the first commit uses. */
typealias g_2 = androidx.compose.ui.graphics.painter.Painter
