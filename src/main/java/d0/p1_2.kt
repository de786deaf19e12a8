package d0

import android.support.v4.media.session.l_2
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.e_2
import androidx.compose.runtime.remember
import app.reader.state2.SearchCompleted
import app.ui.theme.Dimensions

/**
 * The result list of the reader's search sheet (kind 2): one result row (l_2.k) for each result. A tap
 * saves the list's place ([saveListPosition] with the first visible item and its offset) and opens the
 * result ([onResultSelected]).
 */
class p1_2(
    private val state: SearchCompleted,
    private val spacing: Dimensions,
    private val saveListPosition: Function2<*, *, *>,
    private val listState: LazyListState,
    private val onResultSelected: Function1<*, *>,
    @Suppress("unused") private val kind: Int,
) : kk.l_2 {
    override fun invoke(scope: Any?): Any? {
        (scope as LazyListScope).items(state.results) { item ->
            val onClick = remember(saveListPosition, listState, onResultSelected) { e_2(saveListPosition, listState, onResultSelected, 2) }
            l_2.k(item, spacing, onClick, currentComposer, 48)
        }
        return Unit
    }
}
