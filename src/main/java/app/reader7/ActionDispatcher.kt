package app.reader7

import app.chapters.Chapter
import app.download3.SortType
import publication.CollectionAddItem
import publication.CollectionEntry

/**
 * Shared callback whose behaviour is selected by [mode]:
 * 0 handles a chapter, 1 a sort type, anything else a collection entry.
 */
class ActionDispatcher(val onAction: () -> Unit, val onValue: (Any) -> Unit, val mode: Int) : (Any) -> Unit {

    /**
     * Defaults to mode 1, the sort-type path.
     */
    constructor(onAction: () -> Unit, onValue: (Any) -> Unit) : this(onAction, onValue, 1)

    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                val chapter = value as Chapter
                onAction()
                onValue(chapter)
            }
            1 -> {
                // This mode reports the value before onAction; the other modes call onAction
                // first.
                val sortType = value as SortType
                onValue(sortType)
                onAction()
            }
            else -> {
                // The cast only checks the type; the entry itself is never forwarded.
                value as CollectionEntry
                onAction()
                onValue(CollectionAddItem)
            }
        }
    }
}
