package app.lists

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.chapters.ChapterRowContent
import app.chapters.SelectableItem
import composablelambda.ComposableBlock
import selection.restartArg

/**
 * The content of the chapter menu's lazy list (kind 3): one row (ChapterRowContent, kind 0) for each
 * tab of [items] under [contentDescription], [selected] marked; a tap hands the tab to [onSelect].
 */
class ChapterListContent(
    private val items: List<*>,
    private val contentDescription: String,
    private val selected: SelectableItem?,
    private val onSelect: Function1<*, *>,
    @Suppress("unused") private val kind: Int,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?): Any? {
        val row = ChapterRowContent(items, contentDescription, selected, onSelect, 0)
        (scope as LazyListScope).items(
            items.size,
            itemContent = restartArg<@Composable LazyItemScope.(Int) -> Unit>(ComposableBlock(1790264215, row, true)),
        )
        return Unit
    }
}
