package labels

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * The semantics of a control that only an icon shows: [label] is read out as its description (kinds 24 and 25,
 * the decrease and increase buttons of a stepper).
 */
class DescriptionBlock(private val label: String, private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        receiver.contentDescription = label
    }
}
