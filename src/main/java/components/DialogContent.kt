package components

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import selection.restartArg

/**
 * The content of the confirm sheet (kind 1) that UiHelpers.showConfirmDialog opens: [title], the
 * [message] when there is one, and a button labelled [textButton] that runs [onPositiveClick] and
 * then closes the sheet through [onDismiss]. The sheet keeps clear of [contentInsets]; [styles] is
 * the app's style set in effect, and the texts take MaterialTheme's styles.
 */
class DialogContent(
    @Suppress("unused") private val styles: Any?,
    private val contentInsets: WindowInsets,
    private val message: AnnotatedString?,
    private val textButton: String,
    private val onPositiveClick: () -> Unit,
    private val title: String,
    private val onDismiss: () -> Unit,
    private val kind: Int,
) : (ColumnScope, Composer, Int) -> Unit {
    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        if (kind != 1) throw IllegalArgumentException("DialogContent kind $kind is not in this build")
        @Suppress("UNCHECKED_CAST")
        restartArg<(DialogContent, Composer, Int) -> Unit>(confirmSheet).invoke(this, composer, 0)
    }

    private companion object {
        val confirmSheet: @Composable (DialogContent) -> Unit = { content ->
            androidx.compose.foundation.layout.Column(
                Modifier.windowInsetsPadding(content.contentInsets).padding(horizontal = 16.dp, vertical = 8.dp),
            ) {
                Text(content.title, style = MaterialTheme.typography.titleLarge)
                if (content.message != null) {
                    Spacer(Modifier.height(8.dp))
                    Text(content.message, style = MaterialTheme.typography.bodyMedium)
                }
                Spacer(Modifier.height(16.dp))
                Button(
                    onClick = {
                        content.onPositiveClick()
                        content.onDismiss()
                    },
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    Text(content.textButton)
                }
            }
        }
    }
}
