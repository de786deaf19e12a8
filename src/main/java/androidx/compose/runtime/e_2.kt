package androidx.compose.runtime

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import app.publication.util.MenuItem2

/**
 * Two lambdas of the reader's sheet lists, by [kind]:
 * 1, the semantics of a menu row: the item's name followed by the list's description [b], and
 * whether the item [a] is the selected one [c];
 * 2, the tap on a search result: the list's place ([b], a LazyListState) goes to [a] (first visible
 * item and its offset), then the result to [c].
 * Other kinds are not in this build.
 */
class e_2(private val a: Any?, private val b: Any?, private val c: Any?, private val kind: Int) : kk.l_2 {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            1 -> {
                val receiver = arg as SemanticsPropertyReceiver
                receiver.contentDescription = "${(a as MenuItem2).name}, ${b as String}"
                receiver.selected = a == c
            }
            2 -> {
                val state = b as LazyListState
                (a as (Any?, Any?) -> Any?)(state.firstVisibleItemIndex, state.firstVisibleItemScrollOffset)
                (c as (Any?) -> Any?)(arg)
            }
            else -> throw IllegalArgumentException("e_2 kind $kind is not in this build")
        }
        return Unit
    }
}
