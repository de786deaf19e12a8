package lb

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/** The semantics of a message row (kind 24): the row, merged, reads out as [description]. */
class x0_2(private val description: String, private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (kind != 24) throw IllegalArgumentException("x0_2 kind $kind is not in this build")
        receiver.contentDescription = description
    }
}
