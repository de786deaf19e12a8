package androidx.compose.foundation.lazy.layout

import app.publication.ui.BookMenuAction
import app.reading.LibraryViewModelBase

/**
 * The book menu's action handler (kind 18, the search screen's book menu): hands the chosen action to the
 * view model, as the library screen does.
 */
class z_2(private val viewModel: LibraryViewModelBase, private val kind: Int) : (Any) -> Unit {
    override fun invoke(action: Any) {
        viewModel.onBookMenuAction(action as BookMenuAction)
    }
}
