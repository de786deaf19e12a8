/*
 * A two-argument callback that receives a selection position as e_2 plus an item, handles the
 * position's a value with bookMarkState, and then stores the item in itemState. Variants 0 to 2
 * pass a to AnnotationUiUtils.setFlag, while 3 and above wrap it in a new e_2 and assign it
 * directly. In every variant the position step runs before the item is stored.
 */
package app.compose.lambda

import a2.e_2
import androidx.compose.runtime.j1_2
import app.bookmark2.BookmarkItem
import app.notes.NoteItem
import app.reader.annotations.AnnotationUiUtils
import app.reader6.HighlightItem
import app.reader6.ReadingState
import kk.p
import publication.CollectionItem
import data.types.j0_2

/**
 * Stores the selection position in [bookMarkState] and the selected item in [itemState].
 *
 * Variants 0–2 hand the position to [AnnotationUiUtils.setFlag]; variants 3 and above
 * store it as a new [e_2] directly.
 */
class SelectionStateSetter(
    @JvmField val bookMarkState: j1_2,
    @JvmField val itemState: j1_2,
    @JvmField val variant: Int
) : p {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val selection = p1 as e_2
        when (variant) {
            0 -> {
                val bookMark = p2 as BookmarkItem
                AnnotationUiUtils.setFlag(selection.a, bookMarkState)
                itemState.value = bookMark
            }
            1 -> {
                // Variants 1 and 2 cast to ReadingState first and then to HighlightItem or
                // NoteItem when storing. An item of another subtype therefore fails only after
                // setFlag has already run.
                val highLightItem = p2 as ReadingState
                AnnotationUiUtils.setFlag(selection.a, bookMarkState)
                itemState.value = highLightItem as HighlightItem
            }
            2 -> {
                val noteItem = p2 as ReadingState
                AnnotationUiUtils.setFlag(selection.a, bookMarkState)
                itemState.value = noteItem as NoteItem
            }
            3 -> {
                val collectionItem = p2 as CollectionItem
                bookMarkState.value = e_2(selection.a)
                itemState.value = collectionItem
            }
            else -> {
                // Variant 4 and above behave exactly like variant 3.
                val collectionItem = p2 as CollectionItem
                bookMarkState.value = e_2(selection.a)
                itemState.value = collectionItem
            }
        }
        return j0_2.INSTANCE
    }
}
