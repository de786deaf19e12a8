package w9

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import coil3.compose.AsyncImage

/** The cover image of a publication, loaded by Coil from its URL. */
object t_2 {
    /** Shows the image at [url], cropped to fill [modifier]'s bounds; nothing while it loads or when it fails. */
    @Composable
    fun b(url: String?, modifier: Modifier) {
        AsyncImage(
            model = url,
            contentDescription = null,
            modifier = modifier,
            contentScale = ContentScale.Crop,
        )
    }
}
