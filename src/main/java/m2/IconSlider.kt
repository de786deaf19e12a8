/*
 * Lays out a slider between two icons for Java callers. Show fills in a missing modifier and calls
 * the composable content with the caller's composer; the content places the icons around a
 * weighted slider that clamps the value it shows.
 */
package m2

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Icon
import androidx.compose.material3.Slider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import selection.restartArg

/** The settings sheet's slider between two icons (f_2.j), for Java callers that hand in their composer. */
object IconSlider {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun show(
        modifier: Modifier?,
        startIcon: Painter,
        endIcon: Painter,
        range: ClosedFloatingPointRange<Float>,
        value: Float,
        onValueChange: (Float) -> Unit,
        description: String,
        composer: Composer,
    ) {
        // The content is called in its composer-and-changed form, with a changed value of 0.
        restartArg<(Modifier, Painter, Painter, ClosedFloatingPointRange<Float>, Float, (Float) -> Unit, String, Composer, Int) -> Unit>(content)
            .invoke(modifier ?: Modifier, startIcon, endIcon, range, value, onValueChange, description, composer, 0)
    }
}

/** The small-value icon, the slider over [range] (its value kept inside it), then the large-value icon. */
private val content: @Composable (Modifier, Painter, Painter, ClosedFloatingPointRange<Float>, Float, (Float) -> Unit, String) -> Unit =
    { modifier, startIcon, endIcon, range, value, onValueChange, description ->
        Row(modifier, verticalAlignment = Alignment.CenterVertically) {
            // Neither icon has a content description, so accessibility reads only the slider's
            // description.
            Icon(startIcon, null)
            // Weight 1 gives the slider the width the icons leave; a value outside the range, such
            // as 3 with 0..2, is drawn at 2.
            Slider(
                value = value.coerceIn(range),
                onValueChange = onValueChange,
                modifier = Modifier.weight(1f).semantics { contentDescription = description },
                valueRange = range,
            )
            Icon(endIcon, null)
        }
    }
