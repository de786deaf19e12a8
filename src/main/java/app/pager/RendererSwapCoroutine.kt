/*
 * Switches the reader view between its swipe and scroll renderers for the given page mode, then
 * refreshes the view. The class holds the mode and the state holder and runs that switch as a
 * coroutine body.
 */
package app.pager

import app.options.PageMode
import app.options.ScrollPageMode
import app.options.SwipePageMode

internal suspend fun rendererSwapCoroutine(target: PageMode, renderers: ReaderStateHolder) {
    when (target) {
        // In each case the other mode's renderer is removed before the target one is added. Then
        // the view is refreshed with true.
        SwipePageMode -> {
            renderers.readerView.removeRenderer(renderers.scrollRenderer)
            renderers.readerView.addRenderer(renderers.swipeRenderer)
            renderers.readerView.refresh(true)
        }

        ScrollPageMode -> {
            renderers.readerView.removeRenderer(renderers.swipeRenderer)
            renderers.readerView.addRenderer(renderers.scrollRenderer)
            renderers.readerView.refresh(true)
        }

        else -> {
            // Any PageMode other than the two handled values throws.
            throw NoWhenBranchMatchedException()
        }
    }
}

/**
 * The effect that runs [rendererSwapCoroutine] for the page mode applyLayoutMode was given. The
 * last argument stands for the coroutine's completion and is unused.
 */
internal class RendererSwapCoroutine(
    private val target: PageMode,
    private val renderers: ReaderStateHolder,
    @Suppress("UNUSED_PARAMETER") completion: Any?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /**
     * The scope is unused. The arguments come from the stored fields.
     */
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) {
        rendererSwapCoroutine(target, renderers)
    }
}
