/*
 * Reads either the notes or the highlights from the book state, filters them through the navigator
 * and writes the result to one of two UI state values.
 */
package app.reader7

import app.reader.state2.BookReaderState

/**
 * Helper class for loading and updating notes/highlights lists.
 */
internal class ReaderListLoader(
    private val navigator: SliderNavigation,
    private val bookState: BookReaderState,
    private val uiState: ReaderUiState
) {
    suspend fun load(filterType: Int) {
        // Only 0 selects notes; any other value, negatives included, loads highlights into
        // onResultB.
        when (filterType) {
            0 -> { // Notes
                val notes = bookState.notes
                val filtered = navigator.filterVisibleBlocks(notes)
                uiState.onResultA.value = filtered
            }
            else -> { // Highlights
                val highlights = bookState.highlights
                val filtered = navigator.filterVisibleItems(highlights)
                uiState.onResultB.value = filtered
            }
        }
    }
}
