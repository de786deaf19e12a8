package gridscroll

/** The scroll state of a lazy grid: Compose's LazyGridState. */
typealias GridScrollState = androidx.compose.foundation.lazy.grid.LazyGridState
