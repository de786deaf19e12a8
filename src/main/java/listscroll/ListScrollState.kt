package listscroll

/** The scroll state of a lazy list: Compose's LazyListState. */
typealias ListScrollState = androidx.compose.foundation.lazy.LazyListState
