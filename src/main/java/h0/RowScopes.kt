package h0

/** The scope of a Row's children. */
typealias w1_2 = androidx.compose.foundation.layout.RowScope
