package labels

import android.content.Context
import app.compose.lambda.BlueHighlightColor
import app.compose.lambda.GreenHighlightColor
import app.compose.lambda.HighlightColor
import app.compose.lambda.OrangeHighlightColor
import com.evderio.reader.app.R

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
}
