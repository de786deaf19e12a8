/*
 * Shows the download entry of a book's menu, chosen by the book's download status. A running
 * download shows a progress ring and a percentage label and offers no tap. A downloaded book
 * offers removal and any other book offers download. This function changes nothing itself: each
 * button hands onAction a DeleteBookAction or DownloadBookAction that wraps the same publication,
 * and the caller acts on it.
 */
package app.publication.components

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.publication.ui.BookMenuAction
import app.publication.ui.DeleteBookAction
import app.publication.ui.DownloadBookAction
import app.ui.common.IconTextButton
import com.evderio.reader.app.R
import publication.Downloaded
import publication.Downloading
import publication.PublicationItem

/**
 * The download entry of a book's menu: a running download shows its progress, a downloaded book
 * offers to remove its file, any other book to download it.
 */
@Composable
fun DownloadActionButton(publication: PublicationItem, onAction: (BookMenuAction) -> Unit) {
    // Binding status lets the Downloading branch read status.progress through a smart cast; else
    // covers every status that is neither Downloading nor Downloaded.
    when (val status = publication.downloadUiStatus) {
        is Downloading -> Row(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The percentage is scaled to the indicator's 0..1 range and clamped, so 45 draws 0.45
            // of the ring and 130 draws a full ring.
            CircularProgressIndicator(
                progress = { (status.progress / 100f).coerceIn(0f, 1f) },
                modifier = Modifier.size(24.dp),
            )
            Spacer(Modifier.width(16.dp))
            // The label shows the whole-number part of status.progress, while the ring uses the
            // value unrounded.
            Text(stringResource(R.string.book_download_state_downloading_cd, status.progress.toInt()))
        }
        is Downloaded -> IconTextButton(
            text = stringResource(R.string.title_remove_download),
            icon = painterResource(R.drawable.ic_delete_24),
            onClick = { onAction(DeleteBookAction(publication)) },
        )
        else -> IconTextButton(
            text = stringResource(R.string.title_download),
            icon = painterResource(R.drawable.ic_download_24_white),
            onClick = { onAction(DownloadBookAction(publication)) },
        )
    }
}
