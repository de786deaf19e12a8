package accessibility

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.disabled
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics

/** Marks the element as disabled for accessibility services when [enabled] is false; an enabled one needs nothing. */
fun setEnabled(receiver: SemanticsPropertyReceiver, enabled: Boolean) {
    if (!enabled) {
        receiver.disabled()
    }
}

/**
 * The semantics blocks of the library's texts. Kind 26 marks the layout settings' title as a heading; kinds 27
 * and 28 (a book's title and its percentage, under cleared semantics) set nothing, as their item is read as a
 * whole.
 */
class SemanticsBlock(private val kind: Int) : (SemanticsPropertyReceiver) -> Unit {
    override fun invoke(receiver: SemanticsPropertyReceiver) {
        if (kind == 26) {
            receiver.heading()
        }
    }
}

/** The semantics modifiers, under the name the composables call them by. */
object AccessibilityModifiers {
    /** [modifier] with the semantics [properties] sets, merging its descendants' when [mergeDescendants]. */
    @JvmStatic
    fun describe(modifier: Modifier, mergeDescendants: Boolean, properties: (Any?) -> Any?): Modifier =
        modifier.semantics(mergeDescendants) { properties(this) }
}
