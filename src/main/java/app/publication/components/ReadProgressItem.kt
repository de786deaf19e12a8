/*
 * Shows a row with a book's last-read or finished label from AppHelpers and, unless the book is
 * Finished, its reading progress in percent at the end.
 */
package app.publication.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.ui3.AppHelpers
import com.evderio.reader.app.R
import publication.Finished
import publication.PublicationItem

/**
 * The reading state of [publication]: when it was last read or finished, and, while it is read,
 * how far in percent.
 */
@Composable
fun ReadProgressItem(publication: PublicationItem) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all the width the percent text leaves, which pushes the
        // percent to the row's end.
        Text(
            text = AppHelpers.getLastReadLabel(publication),
            style = MaterialTheme.typography.bodyMedium,
            modifier = Modifier.weight(1f),
        )
        // A Finished book shows no percentage, and its spacer is skipped too, so no trailing gap
        // remains.
        if (publication.readStatusBook !is Finished) {
            Spacer(Modifier.width(16.dp))
            // publication.progress is passed to the format string unchanged.
            Text(
                text = stringResource(R.string.reader_progress_percent, publication.progress),
                style = MaterialTheme.typography.bodyMedium,
            )
        }
    }
}
