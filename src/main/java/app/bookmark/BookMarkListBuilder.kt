/*
 * Acts as a LazyListScope block that adds one lazy item for each entry in items. The kind value
 * picks three things: the content-type object, the IndexedLambda variant number and the
 * ListItemContent variant. Each branch builds its own ListItemContent from the same constructor
 * arguments.
 */
package app.bookmark

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.internal.composableLambdaInstance
import app.compose.lambda.IndexedLambda
import app.notes.NoOpHandler
import app.reader.annotation.AnnotationLambda
import app.ui.theme.Dimensions

public class BookMarkListBuilder(
    val items: List<Any>,
    val showHeader: Boolean,
    val onBookMarkClick: Dimensions,
    val onBookMarkLongClick: Function1<Any?, Any?>,
    val onBookMarkDelete: Function2<Any?, Any?, Any?>,
    val kind: Int
) : (LazyListScope) -> Unit {
    override fun invoke(lazyListScope: LazyListScope) {
        // Kinds 0 and 1 get variants 0 and 1. Any other kind, negatives included, falls to the
        // else branch and gets variant 2.
        when (kind) {
            0 -> {
                val contentType = ComposeNullLambda.INSTANCE
                val itemContent = ListItemContent(items, showHeader, onBookMarkClick, onBookMarkLongClick, onBookMarkDelete, 0)
                // The key argument is null, so items are keyed by position. The composable lambda
                // key is the same in all three branches.
                lazyListScope.items(items.size, null, IndexedLambda(contentType, items, 1), composableLambdaInstance(802480018, true, itemContent))
            }
            1 -> {
                val contentType = AnnotationLambda
                val itemContent = ListItemContent(items, showHeader, onBookMarkClick, onBookMarkLongClick, onBookMarkDelete, 1)
                lazyListScope.items(items.size, null, IndexedLambda(contentType, items, 3), composableLambdaInstance(802480018, true, itemContent))
            }
            else -> {
                val contentType = NoOpHandler.INSTANCE
                val itemContent = ListItemContent(items, showHeader, onBookMarkClick, onBookMarkLongClick, onBookMarkDelete, 2)
                lazyListScope.items(items.size, null, IndexedLambda(contentType, items, 4), composableLambdaInstance(802480018, true, itemContent))
            }
        }
    }
}
