/*
 * Renders each annotated range as its own Layout. The range's item is used as a composable that
 * receives the substring of text between the range's start and end, and ItemMeasurePolicy measures
 * it.
 */
package app.selection

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.layout.Layout
import data.types.Pair2
import collections.EmptyEntryList
import f3.AnnotatedRange2
import f3.AnnotatedString
import selection.restartArg

object ItemList {

    val defaultProviders = Pair2(EmptyEntryList, EmptyEntryList)

    /** Lays out the content of each range with the text it covers. */
    @Composable
    fun renderItems(text: AnnotatedString, list: List<AnnotatedRange2>) {
        for (range in list) {
            // Each loop pass emits one Layout, so a list of three ranges produces three sibling
            // layouts in list order.
            val itemContent = restartArg<@Composable (String) -> Unit>(range.item)
            val measurePolicy = remember { ItemMeasurePolicy }
            Layout(
                content = { itemContent(text.subSequence(range.start, range.end).text) },
                measurePolicy = measurePolicy
            )
        }
    }
}
