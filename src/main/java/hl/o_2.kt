package hl

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.heading

/**
 * The semantics blocks of two reader texts: kind 18 marks the search sheet's title as a heading.
 * Any other kind (29, the label beside the reset button's icon, whose semantics are cleared) sets
 * nothing, so the label is not read a second time.
 */
class o_2(@JvmField val kind: Int) : kk.l_2 {
    override fun invoke(receiver: Any?): Any? {
        if (kind == 18) {
            (receiver as SemanticsPropertyReceiver).heading()
        }
        return Unit
    }
}
