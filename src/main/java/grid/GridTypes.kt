package grid

// The lazy grid's types under the names the reader's grid uses.

/** How the grid divides its width into columns. */
typealias GridColumns = androidx.compose.foundation.lazy.grid.GridCells

/** The scroll state of a lazy grid. */
typealias GridState = androidx.compose.foundation.lazy.grid.LazyGridState
