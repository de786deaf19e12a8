package app.ui.compose3

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.deeplink.LibrarySearchScreen
import search.LibrarySearchViewModel

/**
 * State of the account screen's publications: NoneState, LoadingState or DataLoadedState.
 */
abstract class AppUtils {
    companion object {
        /**
         * The library search screen (the SearchScreen route's content) in the compiled form the
         * navigation graph calls it by: a null [viewModel] takes the screen's own from Hilt.
         */
        @JvmStatic
        fun Screen(paddingValues: PaddingValues, viewModel: LibrarySearchViewModel?, composer: Composer, changed: Int) {
            val content: @Composable () -> Unit = {
                if (viewModel == null) LibrarySearchScreen(paddingValues) else LibrarySearchScreen(paddingValues, viewModel)
            }
            @Suppress("UNCHECKED_CAST")
            (content as (Composer, Int) -> Unit).invoke(composer, 0)
        }
    }
}
