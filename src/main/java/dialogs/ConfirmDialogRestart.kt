package dialogs

import androidx.compose.runtime.Composer
import app.ui3.UiHelpers

/**
 * The restart block that UiHelpers.showConfirmDialog leaves on its restart scope: runs the dialog
 * again with the arguments of the last run and the caller's changed bits marked forced.
 */
class ConfirmDialogRestart(
    private val onDismiss: () -> Unit,
    private val onPositiveClick: () -> Unit,
    private val title: String,
    private val message: f3.h_2?,
    private val textButton: String,
    private val changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, force: Int) {
        UiHelpers.showConfirmDialog(
            onDismiss, onPositiveClick, title, message, textButton, composer,
            androidx.compose.runtime.b_2.I(changed or 1),
        )
    }
}
