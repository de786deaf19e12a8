package jc

import androidx.compose.runtime.MutableState
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/**
 * The reader menus' show and dismiss actions on a remembered state: kinds 11 and 12 open their menu (the
 * state becomes true), kind 10 closes it (false) and kind 25 dismisses the menu the state holds (null).
 */
class x0_2(private val state: MutableState<Any?>, private val kind: Int) : () -> Unit {
    override fun invoke() {
        state.value = when (kind) {
            10 -> false
            11, 12 -> true
            else -> null
        }
    }
}

/**
 * The semantics blocks of the reader settings' texts. Kinds 0 to 5 set nothing: their texts are read
 * through the merged or cleared semantics of the element they sit in. Kind 6 marks the settings title as a
 * heading.
 */
class e1_2(private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (kind == 6) {
            receiver.heading()
        }
    }
}
