package app.options.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected

/**
 * The semantics of a settings sheet's option row: its [label] followed by the list's [description],
 * and whether [option] is the [current] one.
 */
class OptionSemantics(
    private val label: String,
    private val description: String,
    private val current: Any?,
    private val option: Any?,
) : (Any?) -> Any? {
    override fun invoke(receiver: Any?): Any? {
        receiver as SemanticsPropertyReceiver
        receiver.contentDescription = "$label, $description"
        receiver.selected = option == current
        return Unit
    }
}
