package sliderui

import android.util.Log
import app.locator.SimpleLocatorData
import app.reader7.LocatorCallback
import app.reader7.PositionUpdateLambda
import app.reader7.SliderNavigation
import app.reader7.SliderNavigationState
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspend body shared by several slider callbacks; [kind] selects which one
 * runs against [captured].
 */
class SliderNavigationLambda(
        private val kind: Int,
        private val captured: Any,
        private val value: Float = 0f
) : suspend (CoroutineScope) -> Unit {
    /** The compiled coroutine-body form a launch builds it by: runs [kind] with [value] as the new value. */
    constructor(captured: Any, value: Float, completion: Continuation<*>?, kind: Int) : this(kind, captured, value)

    override suspend fun invoke(scope: CoroutineScope) {
        invoke(value)
    }

    /**
     * kind must match the runtime type of captured, or the cast throws. Kinds 0-2 moved aside to a
     * class of their own in this folder; every kind here navigates.
     */
    suspend operator fun invoke(newValue: Float): Any? = when (kind) {
        else -> navigateToSliderPosition(captured as SliderNavigation, newValue)
    }

    private suspend fun navigateToSliderPosition(action: SliderNavigation, newValue: Float) {
        try {
            // If the coroutine is cancelled during this 250 ms wait, delay throws
            // CancellationException and no navigation happens.
            delay(250)
            // Truncates toward zero, so 3.9 becomes position 3.
            val targetIdx = newValue.toInt()
            val timeline = action.timeline
            val locator = if (timeline == null) {
                null
            } else {
                // Suspends until one of the two callbacks resumes cont.
                suspendCancellableCoroutine<SimpleLocatorData?> { cont ->
                    timeline.fetchLocator(targetIdx, LocatorCallback(cont, 0), LocatorCallback(cont, 1))
                }
            }
            if (locator == null) {
                Log.w("SliderNavigation", "navigateToSliderPosition: fetchLocator returned null")
                // The state is reset to IDLE even when no locator was found.
                action.state = SliderNavigationState.IDLE
                return
            }
            Log.d("SliderNavigation", "navigateToSliderPosition: navigating to position=$targetIdx")
            action.goTo(locator)
            Log.d("SliderNavigation", "navigateToSliderPosition: goTo completed, forcing position update")
            action.state = SliderNavigationState.IDLE
            val range = action.currentVisibleRange
            if (range != null) {
                // Any earlier position job is cancelled first, so only one update job runs.
                action.locatorJob?.cancel()
                action.locatorJob = action.scope.launch(block = PositionUpdateLambda(action, range, null, 2))
            } else {
                androidx.media3.session.legacy.b_2.G(Log.w("SliderNavigation",
                        "navigateToSliderPosition: currentVisibleRange is null after goTo"))
            }
        } catch (e: CancellationException) {
            // Cancellation is logged and not rethrown, so the caller sees a normal return.
            androidx.media3.session.legacy.b_2.G(Log.d("SliderNavigation",
                    "navigateToSliderPosition: cancelled (superseded or scope closed)"))
        }
    }
}
