@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package interaction

/** The overscroll effect of a scrollable. */
typealias OverscrollHandle = androidx.compose.foundation.OverscrollEffect
