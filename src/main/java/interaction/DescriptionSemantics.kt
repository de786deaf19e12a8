package interaction

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

/**
 * The semantics block that gives a node [description] as its content description; every kind
 * (a row, a chapter, the close button, a colour swatch) does the same.
 */
class DescriptionSemantics(val description: String, val kind: Int) : (Any?) -> Unit {
    override fun invoke(receiver: Any?) {
        (receiver as SemanticsPropertyReceiver).contentDescription = description
    }
}
