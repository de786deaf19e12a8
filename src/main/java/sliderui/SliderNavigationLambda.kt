/*
 * Runs one of four suspend slider callbacks, chosen by kind, against a captured object. The
 * callbacks scroll a semantics node by an offset, settle a drag state, store a brightness value on
 * a dispatcher, or move a reader to a slider position. Each branch casts the captured object to
 * the type it needs.
 */
package sliderui

import android.util.Log
import app.drag.SettleBlock
import app.foundation.MutationPriority
import app.geometry.PackedPoint
import app.insets.ObjectHelpers
import app.locator.SimpleLocatorData
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import app.reader2.ScopedState
import app.reader7.LocatorCallback
import app.reader7.PositionUpdateLambda
import app.reader7.SliderNavigation
import app.reader7.SliderNavigationState
import app.storage3.ScreenBrightnessStore
import app.storage3.StoreBrightnessBlock
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

/**
 * Suspend body shared by several slider callbacks; [kind] selects which one
 * runs against [captured].
 */
class SliderNavigationLambda(
        private val kind: Int,
        private val captured: Any
) {
    /**
     * Any kind other than 0, 1 or 2 falls to slider navigation. Only kind 0 yields a value; the
     * other branches give Unit.
     */
    suspend operator fun invoke(newValue: Float): Any? = when (kind) {
        0 -> navigateWithSemantics(captured as ChunkEntry, newValue)
        1 -> scopedStateUpdate(captured as ScopedState, newValue)
        2 -> storeBrightness(captured as com.google.android.material.datepicker.c_2, newValue)
        else -> navigateToSliderPosition(captured as SliderNavigation, newValue)
    }

    private suspend fun navigateWithSemantics(chunk: ChunkEntry, newValue: Float): Float {
        // Throws if the node has no scroll-by-offset action.
        val fn = chunk.config.semantics.getOrNull(SemanticsActions.ScrollByOffset)
                ?: throw ObjectHelpers.exceptionOf("Required value was null.")
        chunk.config.semantics.get(SemanticsProperties.VerticalScrollAxisRange)
        // x = 0, y = newValue, packed as two raw float bit patterns
        val packed = (0.0f.toRawBits().toLong() shl 32) or (newValue.toRawBits().toLong() and 0xffffffffL)
        // Only a vertical offset is passed. For example, newValue 12.5 puts the bits of 12.5f in
        // the low word and 0 in the high word. The low 32 bits of the returned point become the
        // result.
        val result = fn.invoke(PackedPoint(packed))
        return Float.fromBits((result.packedValue and 0xffffffffL).toInt())
    }

    private suspend fun scopedStateUpdate(state: ScopedState, newValue: Float) {
        val dragState = state.dragState
        val current = dragState.currentValue.value
        // The destination is worked out from the current offset, the requested value and the
        // current value. If the state may not change to it, the drag settles back on the current
        // value instead, using the same kind of settle block.
        val target = dragState.targetFor(dragState.currentOffset(), newValue, current)
        if (dragState.canChangeTo(target)) {
            dragState.dragTo(target, MutationPriority.Default, SettleBlock(dragState, newValue, null))
        } else {
            dragState.dragTo(current, MutationPriority.Default, SettleBlock(dragState, newValue, null))
        }
    }

    private suspend fun storeBrightness(holder: com.google.android.material.datepicker.c_2, newValue: Float) {
        val store = holder.c as ScreenBrightnessStore
        withContext(store.dispatcher, StoreBrightnessBlock(newValue, null))
    }

    private suspend fun navigateToSliderPosition(action: SliderNavigation, newValue: Float) {
        // A cancellation anywhere in this body is caught and only logged, so it never reaches the
        // caller.
        try {
            delay(250)
            // The slider value is truncated to a position index, so 7.9 becomes 7.
            val targetIdx = newValue.toInt()
            val timeline = action.content
            val locator = if (timeline == null) {
                null
            } else {
                // Both callbacks receive the continuation, and this call resumes only when one of
                // them resumes it.
                suspendCancellableCoroutine<SimpleLocatorData?> { cont ->
                    timeline.fetchLocator(targetIdx, LocatorCallback(cont, 0), LocatorCallback(cont, 1))
                }
            }
            // If there is no content or no locator, the state goes back to idle and no navigation
            // happens.
            if (locator == null) {
                Log.w("SliderNavigation", "navigateToSliderPosition: fetchLocator returned null")
                action.visibilityState = SliderNavigationState.IDLE
                return
            }
            Log.d("SliderNavigation", "navigateToSliderPosition: navigating to position=$targetIdx")
            action.goTo(locator)
            Log.d("SliderNavigation", "navigateToSliderPosition: goTo completed, forcing position update")
            action.visibilityState = SliderNavigationState.IDLE
            val range = action.currentVisibleRange
            // Any earlier position-update job is cancelled before a new one is launched, so this
            // path leaves only its latest job running.
            if (range != null) {
                action.locatorJob?.cancel()
                action.locatorJob = action.scope.launch(block = PositionUpdateLambda(action, range, null, 2))
            } else {
                androidx.media3.session.legacy.b_2.G(Log.w("SliderNavigation",
                        "navigateToSliderPosition: currentVisibleRange is null after goTo"))
            }
        } catch (e: CancellationException) {
            androidx.media3.session.legacy.b_2.G(Log.d("SliderNavigation",
                    "navigateToSliderPosition: cancelled (superseded or scope closed)"))
        }
    }
}
