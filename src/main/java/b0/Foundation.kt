@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package b0

/** Compose foundation classes under the obfuscated names the first commit's code uses. */

/** The priority of a scroll or drag mutation. */
typealias y0_2 = androidx.compose.foundation.MutatePriority

/** The overscroll effect of a scrollable. */
typealias j_2 = androidx.compose.foundation.OverscrollEffect

/** The indication a clickable draws for its interactions. */
typealias u0_2 = androidx.compose.foundation.Indication
