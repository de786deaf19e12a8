/*
 * Maps each known highlight colour subtype to its string resource; any other subtype gets the
 * purple title. image fills in defaults for its arguments, packs them into one ImageArgs and calls
 * a composable lambda. It reaches that lambda through restartArg and passes the composer and a
 * changed int as extra arguments.
 */
package labels

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import android.content.Context
import app.compose.lambda.BlueHighlightColor
import app.compose.lambda.GreenHighlightColor
import app.compose.lambda.HighlightColor
import app.compose.lambda.OrangeHighlightColor
import com.evderio.reader.app.R
import selection.restartArg

/** Labels of the reader's visual choices. */
object Visuals {
    /** The name of highlight colour [color], as the colour row reads it out. */
    @JvmStatic
    fun colorLabel(color: HighlightColor, context: Context): String = context.getString(
        when (color) {
            is OrangeHighlightColor -> R.string.annotation_color_orange_title
            is GreenHighlightColor -> R.string.annotation_color_green_title
            is BlueHighlightColor -> R.string.annotation_color_blue_title
            else -> R.string.annotation_color_purple_title
        }
    )

    /**
     * Foundation's Image of a painter, with the caller's composer. Bits 2 to 5 of [defaults] leave
     * the modifier, alignment, content scale and alpha at their defaults.
     */
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun image(
        painter: Painter, contentDescription: String?, modifier: Modifier?, alignment: Alignment?, contentScale: ContentScale?,
        alpha: Float, composer: Composer, changed: Int, defaults: Int,
    ) {
        // A null argument counts the same as its defaults bit. For example, defaults = 12 sets
        // bits 2 and 3, giving Modifier and Alignment.Center, while a non-null contentScale is
        // kept. Alpha can't be null, so only bit 5 replaces it. The painter and description are
        // always used as given.
        val args = ImageArgs(
            painter,
            contentDescription,
            if (defaults and 4 != 0 || modifier == null) Modifier else modifier,
            if (defaults and 8 != 0 || alignment == null) Alignment.Center else alignment,
            if (defaults and 16 != 0 || contentScale == null) ContentScale.Fit else contentScale,
            if (defaults and 32 != 0) DefaultAlpha else alpha,
        )
        // The caller's changed is ignored and 0 is passed in its place.
        restartArg<(ImageArgs, Composer, Int) -> Unit>(imageContent).invoke(args, composer, 0)
    }
}

/**
 * Bundles the resolved values so the composable lambda takes a single parameter.
 */
private class ImageArgs(
    val painter: Painter,
    val contentDescription: String?,
    val modifier: Modifier,
    val alignment: Alignment,
    val contentScale: ContentScale,
    val alpha: Float,
)

/**
 * Passes each field to foundation's Image in the same order as its parameters.
 */
private val imageContent: @Composable (ImageArgs) -> Unit = { args ->
    Image(args.painter, args.contentDescription, args.modifier, args.alignment, args.contentScale, args.alpha)
}
