package app.ui3

import androidx.compose.runtime.Composer
import model.TutorialStep

// The restart blocks that UiHelpers' tutorial composables leave on their restart scopes: each runs its
// composable again with the arguments of the last run and the caller's changed bits marked forced.

/** Restarts showTutorialPagesWithLabels (kind 0) or showTutorialPagesWithTitle (any other kind). */
class TutorialPagerRestart(
    private val pagerState: l0.c0_2,
    private val coroutineScope: wk.w_2,
    private val pages: List<TutorialStep>,
    private val onEndTutorial: () -> Unit,
    private val changed: Int,
    private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        val flags = androidx.compose.runtime.b_2.I(changed or 1)
        if (kind == 0) {
            UiHelpers.showTutorialPagesWithLabels(pagerState, coroutineScope, pages, onEndTutorial, composer, flags)
        } else {
            UiHelpers.showTutorialPagesWithTitle(pagerState, coroutineScope, pages, onEndTutorial, composer, flags)
        }
    }
}

/** Restarts showTutorialScreen; both kinds (the early return on no steps and the full run) do the same. */
class TutorialScreenRestart(
    private val viewModel: TutorialViewModel?,
    private val navController: d8.f1_2,
    private val changed: Int,
    @Suppress("unused") private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        UiHelpers.showTutorialScreen(viewModel, navController, composer, androidx.compose.runtime.b_2.I(changed or 1))
    }
}

/** Restarts showPagerWithIndicator; [changed1] carries the defaulted parameters unchanged. */
class PagerIndicatorRestart(
    private val modifier: u1.r_2,
    private val pagerState: l0.c0_2,
    private val coroutineScope: wk.w_2,
    private val pages: List<TutorialStep>,
    private val onEndTutorial: () -> Unit,
    private val activeColor: Long,
    private val inactiveColor: Long,
    private val showButton: Boolean,
    private val changed: Int,
    private val changed1: Int,
    @Suppress("unused") private val kind: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        UiHelpers.showPagerWithIndicator(
            modifier, pagerState, coroutineScope, pages, onEndTutorial, activeColor, inactiveColor, showButton,
            composer, androidx.compose.runtime.b_2.I(changed or 1), changed1,
        )
    }
}
