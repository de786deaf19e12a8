package effects

import app.flow2.ReaderEffectsCoroutine
import app.ui3.TutorialViewModel
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The tutorial screen's launch effect (kind 5), keyed on the width class: it has [viewModel] load the reader
 * tutorial's steps in its own scope, with the large-screen pictures when [largeWidth] is set (ReaderEffectsCoroutine
 * kind 4).
 */
class ViewModelLaunchEffect(
    val viewModel: TutorialViewModel?,
    val largeWidth: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        ReaderEffectsCoroutine(viewModel!!, largeWidth, 4)()
    }
}
