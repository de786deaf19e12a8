/*
 * Runs one of six effects on an untyped target chosen by kind. It can set the account's
 * subscription-pending flag, toggle pointer events on a highlight layer, stop a background sync
 * task, or enable or disable the reschedule receiver component. It can also launch a tutorial flag
 * coroutine or rebuild the three tutorial steps with phone or tablet images. Flow collectors pass
 * each emitted value to invoke(value), while other callers bind the flag at construction and call
 * invoke(). A target whose type does not match its kind makes the cast throw ClassCastException.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.flow2

import android.content.Context
import androidx.lifecycle.viewModelScope
import androidx.work.impl.background.systemalarm.RescheduleReceiver
import androidx.work.impl.utils.PackageManagerHelper
import app.coroutines.ViewModelFlagCoroutine
import app.reader.annotation.ReaderHighlightLayer
import app.reader2.BackgroundSyncTask
import app.reader2.stop
import app.tutorial.TutorialStep
import app.ui3.TutorialViewModel
import app.ui3.TutorialViewModel2
import com.evderio.reader.app.R
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Effect shared by several collectors. [kind] selects what [target] is and
 * what is done with the boolean flag.
 */
internal class ReaderEffectsCoroutine(
    private val target: Any,
    private val flag: Boolean,
    private val kind: Int,
) {
    /**
     * The flag defaults to false here, so calling invoke() on an instance built this way always
     * passes false.
     */
    constructor(target: Any, kind: Int) : this(target, false, kind)

    /** Runs the effect with a value emitted by a flow (kinds 0, 2 and 3). */
    operator fun invoke(value: Boolean) = perform(value)

    /** Runs the effect with the flag given at construction (kinds 1, 4 and 5). */
    operator fun invoke() = perform(flag)

    private fun perform(flagBoolean: Boolean) {
        // Any kind other than 0 to 4, including negative values, reaches the else branch and casts
        // target to TutorialViewModel.
        when (kind) {
            0 -> {
                val viewModel = target as AccountViewModel
                viewModel.uiState.update { it.copy(subscriptionPending = flagBoolean) }
            }

            1 -> {
                val layer = target as ReaderHighlightLayer
                // The flag is set before updateLayerOptions so that the refreshed options see the
                // new value.
                layer.pointerEventsDisabled = flagBoolean
                layer.updateLayerOptions()
            }

            2 -> {
                // Only false stops the task; a true value does nothing, so a later true emission
                // does not restart it.
                if (!flagBoolean) {
                    (target as BackgroundSyncTask).stop()
                }
            }

            3 -> {
                PackageManagerHelper.setComponentEnabled(
                    target as Context,
                    RescheduleReceiver::class.java,
                    flagBoolean
                )
            }

            4 -> {
                val viewModel = target as TutorialViewModel
                // Launched in viewModelScope, so the coroutine is cancelled when the view model is
                // cleared.
                viewModel.viewModelScope.launch(
                    block = ViewModelFlagCoroutine(viewModel, flagBoolean, null, 2)
                )
            }

            else -> {
                // The flag tells whether the tablet variants of the tutorial images are used.
                val viewModel = target as TutorialViewModel
                val context = viewModel.appContext
                val next = context.getString(R.string.title_next)
                val gotIt = context.getString(R.string.title_got_it)
                val leftRightDesc = context.getString(R.string.tutorial_desc_left_right)
                val centerTapDesc = context.getString(R.string.tutorial_desc_center_tap)
                val settingsDesc = context.getString(R.string.tutorial_desc_settings)
                val steps = viewModel.mutableSteps
                val leftRight = TutorialStep(
                    next,
                    if (flagBoolean)
                        R.drawable.reader_tutorial_left_right_tap_tablet else R.drawable.reader_tutorial_left_right_tap,
                    "",
                    leftRightDesc,
                    null,
                )
                val centerTap = TutorialStep(
                    next,
                    if (flagBoolean)
                        R.drawable.reader_tutorial_center_tap_tablet else R.drawable.reader_tutorial_center_tap,
                    "",
                    centerTapDesc,
                    null,
                )
                // The whole list is replaced in one assignment, so observers get all three steps
                // together in a fixed order: left/right tap, center tap, then settings. Only the
                // last step uses the "got it" title.
                steps.value = listOf(
                    leftRight,
                    centerTap,
                    TutorialStep(
                        gotIt,
                        if (flagBoolean)
                            R.drawable.reader_tutorial_settings_tablet else R.drawable.reader_tutorial_settings,
                        "",
                        settingsDesc,
                        null,
                    ),
                )
            }
        }
    }
}
