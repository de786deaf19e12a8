package androidx.compose.runtime

import androidx.compose.ui.semantics.SemanticsPropertyReceiver

/**
 * The semantics of the reader settings' selector row button: its [role] (as c3.u0_2.j numbers
 * them) and, as its description, the setting's [title] with its current [value].
 */
class f2_2(private val role: Int, private val title: String, private val value: String) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        c3.u0_2.j(receiver, role)
        c3.u0_2.h(receiver, "$title $value")
    }
}
