package common

import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import selection.restartArg

/** Compose helpers shared by the app's screens, under the names the decompiled code calls. */
object CommonHelpers {
    /**
     * A book's cover image from [cover] (its URL), [width] by [height] dp with corners rounded by
     * [cornerRadius] dp, composed with the caller's composer.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun bookCover(modifier: Modifier, cover: String?, height: Float, width: Float, cornerRadius: Float, composer: Composer, changed: Int) {
        restartArg<(BookCoverArgs, Composer, Int) -> Unit>(bookCoverBody)
            .invoke(BookCoverArgs(modifier, cover, height, width, cornerRadius), composer, 0)
    }

    private class BookCoverArgs(val modifier: Modifier, val cover: String?, val height: Float, val width: Float, val cornerRadius: Float)

    private val bookCoverBody: @Composable (BookCoverArgs) -> Unit = { args ->
        w9.t_2.b(
            args.cover,
            args.modifier.size(args.width.dp, args.height.dp).clip(RoundedCornerShape(args.cornerRadius.dp)),
        )
    }
}
