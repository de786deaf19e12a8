package components

import androidx.compose.runtime.Composable
import app.ui3.AlertMessageDialog

/** A dialog with [title], [message] and one button labelled [confirmLabel]: the app's AlertMessageDialog. */
@Composable
fun InfoDialog(
    onDismiss: () -> Unit,
    onConfirm: () -> Unit,
    title: String,
    message: String,
    confirmLabel: String,
) {
    AlertMessageDialog(onDismiss, onConfirm, title, message, confirmLabel)
}
