/*
 * Reads the book's read status and download state once, then stacks a clipped cover with an
 * overlay badge, the title and an optional progress bar in one Column. The selection border and
 * both click handlers sit on that Column, so the whole cell, padding inside excluded, reacts and
 * is outlined. Progress is drawn by AppHelpers.ReadProgressBar, which takes a percentage.
 */
package app.ui.viewtype

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.ui3.AppHelpers
import com.evderio.reader.app.R
import publication.PublicationItem

/**
 * One book of the library grid: its cover with the download badge, its title and, once reading
 * has started, its progress. [itemPadding] (dp) surrounds the cell and [itemSpacing] (dp)
 * separates the cover from the text. A tap hands the book to [onItemClick], a long press to
 * [onItemLongClick]; [isSelected] outlines the cell.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun GridItem(
    item: PublicationItem,
    itemSpacing: Float,
    itemPadding: Float,
    onItemClick: (Any) -> Unit,
    onItemLongClick: (Any) -> Unit,
    isSelected: Boolean,
) {
    // One shape for both the cover's clip and the selection outline, so their corners share the
    // same 4 dp radius.
    val shape = RoundedCornerShape(4.dp)
    // Copied into locals so every type check and the cast below see the same value.
    val readStatus = item.readStatusBook
    val downloadState = item.downloadUiStatus
    Column(
        modifier = Modifier
            .padding(itemPadding.dp)
            .then(if (isSelected) Modifier.border(2.dp, MaterialTheme.colorScheme.primary, shape) else Modifier)
            .combinedClickable(onClick = { onItemClick(item) }, onLongClick = { onItemLongClick(item) }),
    ) {
        // The aspect ratio is width over height, so a 120 dp wide cell gets a 180 dp tall cover.
        Box(modifier = Modifier.fillMaxWidth().aspectRatio(2f / 3f).clip(shape)) {
            w9.t_2.b(item.imageUrl, Modifier.fillMaxSize())
            // As in the list row: no badge once downloaded, a spinner while downloading, the
            // download icon otherwise.
            if (downloadState !is publication.Downloaded) {
                // The padding before the clip keeps the circle 4 dp in from the cover's corner.
                // The padding after the background rings the 16 dp content, so the circle is 16 +
                // 4 + 4 = 24 dp across.
                Box(
                    modifier = Modifier
                        .align(Alignment.BottomEnd)
                        .padding(4.dp)
                        .clip(CircleShape)
                        .background(MaterialTheme.colorScheme.onBackground)
                        .padding(4.dp),
                ) {
                    // DownloadFailed and any other state that is not Downloaded fall to the else
                    // branch and show the download icon.
                    if (downloadState is publication.Downloading) {
                        // Colours are inverted against the circle: a background-coloured spinner
                        // on onBackground.
                        CircularProgressIndicator(
                            modifier = Modifier.size(16.dp),
                            color = MaterialTheme.colorScheme.background,
                            strokeWidth = 2.dp,
                        )
                    } else {
                        Icon(
                            painter = painterResource(R.drawable.ic_download_24_white),
                            contentDescription = null,
                            modifier = Modifier.size(16.dp),
                            tint = MaterialTheme.colorScheme.background,
                        )
                    }
                }
            }
        }
        Spacer(Modifier.height(itemSpacing.dp))
        Text(
            text = item.title,
            overflow = TextOverflow.Ellipsis,
            maxLines = 2,
            style = MaterialTheme.typography.titleSmall,
        )
        // Any other status ends the cell at the title, so cells of not-yet-started books are
        // shorter.
        if (readStatus is publication.InProgress || readStatus is publication.Finished) {
            Spacer(Modifier.height(itemSpacing.dp))
            val isFinished = readStatus is publication.Finished
            // The cast is sound because the check above admits only InProgress or Finished.
            // Finished forces 100f, a full bar in secondary. Unlike the list row's 40% bar, this
            // one spans the full cell width.
            AppHelpers.ReadProgressBar(
                progress = if (isFinished) 100f else (readStatus as publication.InProgress).progress,
                modifier = Modifier.fillMaxWidth(),
                progressColor = if (isFinished) MaterialTheme.colorScheme.secondary else MaterialTheme.colorScheme.primary,
            )
        }
    }
}
