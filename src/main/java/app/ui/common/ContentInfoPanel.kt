/*
 * Draws a book's header row: a rounded, cropped cover image next to a column with the tappable
 * title, an optional subtitle and an optional progress bar. Only the cover size depends on the
 * window width class; everything else comes straight from the parameters, and the composable holds
 * no state of its own.
 */
package app.ui.common

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import coil3.compose.AsyncImage

/**
 * The head of a book's sheet: the cover at [uri], the title ([author] as the sheet passes it),
 * which runs [onTapTitle] when tapped, the creators line [subtitle] and the reading [progress] in
 * percent, drawn once reading has started. The cover is larger on wider windows ([density]).
 */
@Composable
fun ContentInfoPanel(
    uri: String?,
    subtitle: String,
    author: String,
    onTapTitle: () -> Unit,
    progress: Float,
    density: WindowSizeClass,
) {
    // Any width class other than Compact counts as wide and gets an 80×120dp cover instead of
    // 60×90dp. Both sizes keep a 2:3 ratio.
    val wide = density.widthSizeClass != WindowWidthSizeClass.Compact
    Row(modifier = Modifier.fillMaxWidth().padding(16.dp)) {
        AsyncImage(
            model = uri,
            contentDescription = null,
            modifier = Modifier
                .size(if (wide) 80.dp else 60.dp, if (wide) 120.dp else 90.dp)
                .clip(RoundedCornerShape(4.dp)),
            contentScale = ContentScale.Crop,
        )
        Spacer(Modifier.width(16.dp))
        // weight(1f) gives the text column the row's remaining width after the cover and the 16dp
        // spacer, so long titles wrap and ellipsize instead of pushing the cover aside.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = author,
                modifier = Modifier.clickable(onClick = onTapTitle),
                style = MaterialTheme.typography.titleMedium,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
            )
            // An empty subtitle draws nothing at all, so no blank line is left under the title.
            if (subtitle.isNotEmpty()) {
                Text(
                    text = subtitle,
                    style = MaterialTheme.typography.bodyMedium,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            // A progress of zero or below hides both the bar and its spacer.
            if (progress > 0f) {
                Spacer(Modifier.height(8.dp))
                // progress arrives on a 0–100 scale and the bar takes 0–1, so 45f becomes 0.45,
                // and 150f is clamped to 1.
                LinearProgressIndicator(
                    progress = { (progress / 100f).coerceIn(0f, 1f) },
                    modifier = Modifier.fillMaxWidth(),
                )
            }
        }
    }
}
