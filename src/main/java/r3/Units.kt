package r3

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

// androidx.compose.ui.unit under the obfuscated names the first commit uses.

/** LayoutDirection. */
typealias t_2 = LayoutDirection

/** Density. */
typealias d_2 = Density

/** IntRect. */
typealias q = androidx.compose.ui.unit.IntRect

/** Density.toPx of a Dp given as its float value. */
fun Density.X(dp: Float): Float = androidx.compose.ui.unit.Dp(dp).toPx()
