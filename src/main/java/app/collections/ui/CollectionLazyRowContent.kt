/*
 * Fills a lazy row with one item per MenuIcon. The index picks one of two row variants, which
 * differ only in their content-type wrapper and in the index passed on to the item content.
 */
package app.collections.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.publication.util.MenuIcon
import selection.restartArg
import kotlin.Unit

class CollectionLazyRowContent(
    val items: List<MenuIcon>,
    val selectedState: MutableState<MenuIcon?>,
    val index: Int
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyListScope: LazyListScope) {
        // Index 0 picks the first variant, and any other value falls to the second.
        when (index) {
            0 -> {
                // Keys are null, so items are identified by position. Each item's content type
                // wraps the icon at that position, and its body is CollectionRowItemContent with
                // the same list and selection state.
                lazyListScope.items(
                    items.size,
                    null,
                    { FirstRowContentType(items[it]) },
                    restartArg<@Composable LazyItemScope.(Int) -> Unit>(composableLambdaInstance(802480018, true, CollectionRowItemContent(items, selectedState, 0)))
                )
            }
            else -> {
                lazyListScope.items(
                    items.size,
                    null,
                    { SecondRowContentType(items[it]) },
                    restartArg<@Composable LazyItemScope.(Int) -> Unit>(composableLambdaInstance(802480018, true, CollectionRowItemContent(items, selectedState, 1)))
                )
            }
        }
    }
}
