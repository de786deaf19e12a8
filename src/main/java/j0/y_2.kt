package j0

/** LazyListState under the obfuscated name the first commit uses. */
typealias y_2 = androidx.compose.foundation.lazy.LazyListState

/** LazyItemScope under the obfuscated name the first commit uses. */
typealias c_2 = androidx.compose.foundation.lazy.LazyItemScope
