package restart

import androidx.compose.runtime.Composer
import app.ui3.UiHelpers
import model.TutorialStep

/**
 * The restart block of UiHelpers.showPageIndicators (kind 14, the only kind its caller builds): runs it
 * again with the arguments of the last run and the caller's changed bits marked forced.
 */
class GroupRestart(
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
    private val pagerState: Any?,
    private val pages: Any?,
    private val modifier: Any?,
) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, force: Int) {
        UiHelpers.showPageIndicators(
            pagerState as l0.c0_2, pages as List<TutorialStep>, modifier as u1.r_2?, composer,
            androidx.compose.runtime.b_2.I(changed or 1),
        )
    }
}
