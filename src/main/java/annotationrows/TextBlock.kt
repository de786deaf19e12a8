/*
 * Draws one text of the annotation row: TextBlock is invoked with a composer and hands its text
 * and kind, wrapped in TextArgs, to one shared composable lambda, which picks the style from the
 * kind, so both row texts share it.
 */
package annotationrows

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.text.style.TextOverflow
import selection.restartArg

private class TextArgs(val text: String, val kind: Int)

private val textContent: @Composable (TextArgs) -> Unit = { args ->
    if (args.kind == 2) {
        Text(args.text, style = MaterialTheme.typography.labelSmall)
    } else {
        // Any kind other than 2 falls here, showing at most three lines cut off with an ellipsis.
        Text(args.text, style = MaterialTheme.typography.bodyMedium, maxLines = 3, overflow = TextOverflow.Ellipsis)
    }
}

/** A text of the annotation row: kind 2 the reading progress, kind 3 the annotation's text. */
class TextBlock(val text: String, val kind: Int) : (Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        restartArg<(TextArgs, Composer, Int) -> Unit>(textContent).invoke(TextArgs(text, kind), composer, 0)
    }
}
