package r3

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

// androidx.compose.ui.unit under the obfuscated names the first commit uses.

/** LayoutDirection. */
typealias t_2 = LayoutDirection

/** Density. */
typealias d_2 = Density
