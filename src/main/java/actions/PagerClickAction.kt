package actions

import androidx.compose.foundation.pager.PagerState
import app.ui3.NextPageAction
import kotlinx.coroutines.CoroutineScope

/**
 * The tutorial button's click, taken at the page the pager shows when clicked: on the last page it
 * ends the tutorial, on any other it scrolls to the next page (see NextPageAction).
 */
class PagerClickAction(
    private val scope: CoroutineScope,
    private val pagerState: PagerState,
    private val pages: List<*>,
    private val onEndTutorial: () -> Unit,
    @Suppress("unused") private val kind: Int,
) : () -> Unit {
    override fun invoke() = NextPageAction(scope, pagerState.currentPage, pages, pagerState, onEndTutorial).invoke()
}
