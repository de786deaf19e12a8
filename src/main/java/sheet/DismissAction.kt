@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package sheet

import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The note dialog's close button (kind 3): hides the sheet in [scope], then calls [onDismiss]. */
class DismissAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState,
    private val onDismiss: () -> Any?,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        if (kind != 3) throw IllegalArgumentException("DismissAction kind $kind is not in this build")
        scope.launch {
            sheetState.hide()
            onDismiss()
        }
    }
}
