package app.highlight

import android.content.Context
import app.compose.lambda.BlueHighlightColor
import app.compose.lambda.GreenHighlightColor
import app.compose.lambda.HighlightColor
import app.compose.lambda.PurpleHighlightColor
import com.evderio.reader.app.R

/** The colour's name as the reader shows and speaks it. */
fun highlightColorName(color: HighlightColor, context: Context): String = context.getString(
    when (color) {
        is GreenHighlightColor -> R.string.annotation_color_green_title
        is BlueHighlightColor -> R.string.annotation_color_blue_title
        is PurpleHighlightColor -> R.string.annotation_color_purple_title
        else -> R.string.annotation_color_orange_title
    }
)
