package textsettings

import androidx.compose.runtime.MutableState
import app.pager.AlignmentOption
import app.pager.Justify
import app.pager.Left
import app.pager.Original
import app.pager.Right
import app.pager.StepAdjustLambda
import kotlin.math.roundToInt

/** The alignment menu's entries for the reader's text alignments (app.pager's options). */
val JustifyOption: AlignmentOption get() = Justify.INSTANCE
val CenterOption: AlignmentOption get() = Original.INSTANCE
val StartOption: AlignmentOption get() = Left.INSTANCE
val EndOption: AlignmentOption get() = Right.INSTANCE

/** A spacing stepper's button: [mode] picks the step, as StepAdjustLambda does. */
class SpacingStepAction(onValueChange: (Float) -> Unit, value: Float, mode: Int) : () -> Unit {
    private val step = StepAdjustLambda(onValueChange, value, mode)

    override fun invoke() {
        step.invoke()
    }
}

/**
 * Mode 0 decreases while [value] is above [bound] (the minimum), mode 1 increases while it is
 * below [bound] (the maximum); values are compared in whole percent, as the stepper shows them.
 */
class StepButtonAction(
    private val value: Float,
    private val bound: Float,
    private val onStep: () -> Unit,
    private val mode: Int,
) : () -> Unit {
    override fun invoke() {
        val current = (100 * value).roundToInt()
        val limit = (100 * bound).roundToInt()
        if (if (mode == 0) current > limit else current < limit) onStep()
    }
}

/** Hides the menu whose visibility [state] holds. */
class MenuVisibilityAction(private val state: MutableState<Boolean>, private val mode: Int) : () -> Unit {
    override fun invoke() {
        state.value = false
    }
}
