/*
 * Semantics block that passes enabled to setEnabled on whichever receiver it is invoked with.
 */
package app.publication.util

import accessibility.setEnabled
import androidx.compose.ui.semantics.SemanticsPropertyReceiver

class SemanticsEnabledSetter(
    val enabled: Boolean,
    val kind: Int,
) : (SemanticsPropertyReceiver) -> Unit {

    override fun invoke(receiver: SemanticsPropertyReceiver) {
        setEnabled(receiver, enabled)
    }
}
