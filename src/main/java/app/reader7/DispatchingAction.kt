/*
 * Adapts a one-argument callback: it casts the argument, runs beforeChore, then passes realAction
 * the BookmarkItem's locatorData for type 0, or the ReadingState's bookmarkColor for any other
 * type.
 */
package app.reader7

import app.bookmark2.BookmarkItem
import app.reader6.ReadingState

class DispatchingAction(
        private val beforeChore: () -> Unit,
        private val realAction: (Any?) -> Unit,
        private val type: Int
) : (Any?) -> Unit {
    override fun invoke(arg: Any?) {
        when (type) {
            0 -> {
                // A wrong argument class throws ClassCastException here, before beforeChore runs.
                val bookmark = arg as BookmarkItem
                beforeChore()
                realAction(bookmark.locatorData)
            }
            1 -> {
                val bookmark = arg as ReadingState
                beforeChore()
                realAction(bookmark.bookmarkColor)
            }
            else -> {
                val bookmark = arg as ReadingState
                beforeChore()
                realAction(bookmark.bookmarkColor)
            }
        }
    }
}
