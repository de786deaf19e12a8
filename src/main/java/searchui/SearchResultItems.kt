package searchui

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.ui3.AppHelpers
import publication.PublicationItem
import theme.ScreenDimensions

/**
 * The rows of the library search results: one publication row per result, a tap on it opening
 * the book and its menu button the book menu. [kind] is the list-content index the screen passes.
 */
class SearchResultItems(
    private val results: List<Any?>,
    private val dimensions: ScreenDimensions,
    private val onPublicationClick: (PublicationItem) -> Unit,
    private val onOpenBookMenu: (PublicationItem) -> Unit,
    @Suppress("unused") private val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(results) { result ->
            AppHelpers.PublicationItemRow(
                Modifier.padding(horizontal = dimensions.smallSpacing),
                result as PublicationItem,
                onPublicationClick,
                onOpenBookMenu,
            )
        }
    }
}
