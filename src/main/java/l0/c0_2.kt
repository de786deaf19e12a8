package l0

/** PagerState under the obfuscated name the first commit uses. */
typealias c0_2 = androidx.compose.foundation.pager.PagerState
