package common

import androidx.compose.foundation.layout.Column
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.download3.FileFormatItem
import com.evderio.reader.app.R
import publication.PublicationItem

/**
 * The format choice for a book that has several: one button per format of [publication];
 * choosing one hands it to [onFormatSelected], Cancel or a tap outside calls [onDismiss].
 */
@Composable
fun ConfirmActionDialog(
    publication: PublicationItem,
    onFormatSelected: (FileFormatItem) -> Any?,
    onDismiss: () -> Any?,
) {
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = {},
        dismissButton = { TextButton(onClick = { onDismiss() }) { Text(stringResource(R.string.action_cancel)) } },
        title = { Text(stringResource(R.string.select_file_format_title)) },
        text = {
            Column {
                Text(stringResource(R.string.select_file_format_description))
                for (format in publication.listFileFormats) {
                    TextButton(onClick = { onFormatSelected(format) }) { Text(format.type.name) }
                }
            }
        },
    )
}
