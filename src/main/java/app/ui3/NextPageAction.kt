package app.ui3

import androidx.compose.foundation.pager.PagerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The tutorial button's click: on the last page it ends the tutorial, on any other it scrolls the pager
 * to the page after [page] in [scope].
 */
class NextPageAction(
    private val scope: CoroutineScope,
    private val page: Int,
    private val pages: List<*>,
    private val pagerState: PagerState,
    private val onEndTutorial: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        if (page >= pages.lastIndex) {
            onEndTutorial()
        } else {
            scope.launch { pagerState.animateScrollToPage(page + 1) }
        }
    }
}
