/*
 * Adapts two-argument menu selections to the owner's bookmark, note or highlight handlers, with
 * the kind deciding which handler is used and which types the arguments are cast to. An argument
 * of the wrong type raises a ClassCastException, and each call returns Unit.
 */
package app.reader7

import app.bookmark2.BookmarkItem
import bookmarkmenu.BookmarkMenu
import app.reader.annotation.HighlightOption
import app.reader6.HighlightItem
import app.notes.BaseItem
import app.notes.NoteItem

class MenuItemCallback(val owner: ReaderScreenCallbacks, val kind: Int) : (Any?, Any?) -> Any? {
    override fun invoke(opt1: Any?, item1: Any?): Any? {
        when(kind) {
            0 -> {
                val opt: BookmarkMenu = opt1 as BookmarkMenu
                val item: BookmarkItem = item1 as BookmarkItem
                owner.onBookMarkOption.invoke(opt, item)
            }
            // Kinds 1 and 2 share one branch and go to the same note handler.
            1, 2 -> {
                val opt: BaseItem = opt1 as BaseItem
                val item: NoteItem = item1 as NoteItem
                owner.onNoteOption.invoke(opt, item)
            }
            3 -> {
                val opt: HighlightOption = opt1 as HighlightOption
                val item: HighlightItem = item1 as HighlightItem
                owner.onHighlightOption.invoke(opt, item)
            }
            else -> {
                val opt: HighlightOption = opt1 as HighlightOption
                val item: HighlightItem = item1 as HighlightItem
                owner.onHighlightOption.invoke(opt, item)

            }
        }
        return Unit
    }
}
