/*
 * Turns a click on a bookmark, reading state or chapter into a coroutine launched through y_2.A on
 * scope, giving both captured actions and the clicked item to a suspend block. The variant chooses
 * the item type and the block: StorageSuspendBlock with 10 or 23, or OwnerScope with 0 or 1.
 */
package app.compose.lambda

import app.bookmark2.BookmarkItem
import app.chapters.Chapter
import app.reader6.ReadingState
import app.storage.StorageSuspendBlock
import kk.l_2
import data.types.j0_2
import wk.w_2
import wk.y_2

/**
 * Click handlers that launch a coroutine in [scope] which runs the captured actions
 * for the clicked item.
 */
class ScopedClickHandler(
    @JvmField val scope: w_2,
    @JvmField val onFirstAction: l_2,
    @JvmField val onSecondAction: l_2,
    @JvmField val variant: Int
) : l_2 {
    /**
     * Each cast throws ClassCastException when the item does not match the variant. Every variant
     * above 2 treats the item as a Chapter.
     */
    override fun invoke(p1: Any?): Any? {
        when (variant) {
            0 -> {
                val item = p1 as BookmarkItem
                val block = StorageSuspendBlock(onFirstAction, onSecondAction, item, null, 10)
                y_2.A(scope, null, null, block, 3)
            }
            1 -> {
                val item = p1 as ReadingState
                val block = OwnerScope(onFirstAction, onSecondAction, item, null, 0)
                y_2.A(scope, null, null, block, 3)
            }
            2 -> {
                val item = p1 as ReadingState
                val block = OwnerScope(onFirstAction, onSecondAction, item, null, 1)
                y_2.A(scope, null, null, block, 3)
            }
            else -> {
                val item = p1 as Chapter
                val block = StorageSuspendBlock(onFirstAction, onSecondAction, item, null, 23)
                y_2.A(scope, null, null, block, 3)
            }
        }
        return j0_2.INSTANCE
    }
}
