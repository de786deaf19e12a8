package b0

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * The semantics block of the reader sheets' bookmark rows (kind 4) and buttons (kinds 26, 27):
 * reads the row or button out by [description]; a null description leaves it unset.
 */
@Suppress("ClassName")
class q0_2(private val description: String?, @Suppress("unused") private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (description != null) receiver.contentDescription = description
    }
}
