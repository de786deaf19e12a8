/*
 * Routes a two-argument callback to the reader's annotation store or view model, the branch picked
 * by dispatchIndex. Each branch casts receiver and both arguments to the types it needs, so a
 * wrong type throws ClassCastException and an unlisted index throws IllegalArgumentException.
 */
package app.reader

import app.bookmark2.BookmarkItem
import app.bookmarkmenu.BookmarkMenu as MenuKey
import app.notes.NoteItem
import app.notes.BaseItem as TargetRef
import app.reader.annotation.HighlightOption
import app.reader3.AnnotationStore
import app.reader6.HighlightItem
import kotlinx.coroutines.flow.update

/**
 * This is the two-argument counterpart of NoArgActionRef. dispatchIndex selects the receiver
 * method, and the casts define what each index requires. The indexes that copy library internals
 * (1 to 5 and the default) are not in this build; the original stays in TwoArgActionRef.kt.
 */
class TwoArgActionRef(
    arity: Int,
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int,
    val dispatchIndex: Int,
) : kotlin.jvm.internal.FunctionReferenceImpl(arity, receiver, owner, name, signature, flags), (Any?, Any?) -> Any? {

    /**
     * Each handled branch returns Unit, so the call's result carries nothing.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (dispatchIndex) {
        0 -> {
            val isBookmarkOnPage = p1 as Boolean
            // The nullable cast lets a null bookmark through, which clears activeBookmark while
            // the page flag is still set.
            val bookmark = p2 as BookmarkItem?
            (receiver as AnnotationStore).state.update { it.copy(isBookmarkOnPage = isBookmarkOnPage, activeBookmark = bookmark) }
            Unit
        }
        6 -> {
            // Any Number is accepted and narrowed, so a Long 3L becomes index 3.
            val index = (p1 as Number).toInt()
            val offset = (p2 as Number).toInt()
            val vm = receiver as BookReaderViewModel
            // Both values are written in one update, so the search list's scroll index and offset
            // always change together.
            vm.searchState.update { it.copy(listScrollIndex = index, listScrollOffset = offset) }
            Unit
        }
        // Indexes 7 to 9 and 10 to 12 call the same three handlers in the same order, so either
        // index of a pair has the same effect.
        7 -> { (receiver as BookReaderViewModel).onBookmarkMenuAction(p1 as MenuKey, p2 as BookmarkItem); Unit }
        8 -> { (receiver as BookReaderViewModel).onNoteMenuAction(p1 as TargetRef, p2 as NoteItem); Unit }
        9 -> { (receiver as BookReaderViewModel).onTocMenuAction(p1 as HighlightOption, p2 as HighlightItem); Unit }
        10 -> { (receiver as BookReaderViewModel).onBookmarkMenuAction(p1 as MenuKey, p2 as BookmarkItem); Unit }
        11 -> { (receiver as BookReaderViewModel).onNoteMenuAction(p1 as TargetRef, p2 as NoteItem); Unit }
        12 -> { (receiver as BookReaderViewModel).onTocMenuAction(p1 as HighlightOption, p2 as HighlightItem); Unit }
        else -> throw IllegalArgumentException("TwoArgActionRef kind $dispatchIndex is not in this build")
    }
}
