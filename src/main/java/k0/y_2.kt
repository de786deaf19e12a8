package k0

/** LazyGridState under the obfuscated name the first commit uses. */
typealias y_2 = androidx.compose.foundation.lazy.grid.LazyGridState
