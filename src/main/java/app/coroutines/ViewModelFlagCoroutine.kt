package app.coroutines

import app.flow2.ReaderEffectsCoroutine
import app.ui3.TutorialViewModel
import kotlin.coroutines.Continuation

/**
 * Work a view model launches in its scope with a flag. [kind] 2 gives the reader tutorial of a
 * [TutorialViewModel] its steps, the large-screen pictures when [flag] is set, as long as the
 * reader tutorial has not been done.
 */
internal class ViewModelFlagCoroutine(
    private val viewModel: Any,
    private val flag: Boolean,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            2 -> {
                val tutorial = viewModel as TutorialViewModel
                if (!tutorial.tutorialRepository.isReaderTutorialDone().value) {
                    ReaderEffectsCoroutine(tutorial, flag, 5)()
                }
            }
            else -> throw IllegalArgumentException("Unknown view model coroutine $kind")
        }
    }
}
