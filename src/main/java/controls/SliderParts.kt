package controls

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SliderDefaults
import androidx.compose.material3.SliderState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.unit.dp

/** The progress slider's spoken state: the current text of [description]. */
class SliderSemantics(private val description: State<*>, private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.stateDescription = description.value.toString()
    }
}

/** The progress slider's thumb: a [thumbColor] dot ringed in [trackColor]. */
@OptIn(ExperimentalMaterial3Api::class)
class SliderThumb(private val kind: Int, private val trackColor: Color, private val thumbColor: Color) :
    (SliderState, Composer, Int) -> Unit {
    override fun invoke(sliderState: SliderState, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            Box(
                Modifier
                    .size(20.dp)
                    .background(thumbColor, CircleShape)
                    .border(2.dp, trackColor, CircleShape)
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

/** The progress slider's track in [trackColor]: full where played, faded after. */
@OptIn(ExperimentalMaterial3Api::class)
class SliderTrack(private val trackColor: Color) : (SliderState, Composer, Int) -> Unit {
    override fun invoke(sliderState: SliderState, composer: Composer, changed: Int) {
        val content: @Composable () -> Unit = {
            SliderDefaults.Track(
                sliderState = sliderState,
                colors = SliderDefaults.colors(
                    activeTrackColor = trackColor,
                    inactiveTrackColor = trackColor.copy(alpha = 0.3f),
                ),
            )
        }
        @Suppress("UNCHECKED_CAST")
        (content as (Composer, Int) -> Unit).invoke(composer, 0)
    }
}

/** Opens a drop-down menu at the pressed position: [anchor] takes the position, [visible] turns on. */
class MenuAnchorAction(
    private val anchor: MutableState<Offset>,
    private val visible: MutableState<Boolean>,
    private val kind: Int,
) : (Offset) -> Unit {
    override fun invoke(position: Offset) {
        anchor.value = position
        visible.value = true
    }
}
