package reader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.lambda.ColorItem
import app.compose.lambda.HighlightColor
import app.reader7.SheetHeader
import selection.restartArg

private val titleContent: @Composable (String, () -> Unit) -> Unit = { title, onClose -> SheetHeader(title, onClose) }

private val colorItemContent: @Composable (Modifier, HighlightColor, String, () -> Unit) -> Unit =
    { modifier, color, contentDescription, onClick -> ColorItem(modifier, color, contentDescription, onClick) }

/**
 * The reader's sheet composables that the compiled highlight colour dialog
 * (androidx.compose.foundation.lazy.layout.g0_2, case 6) calls with its own composer.
 */
@Suppress("UNCHECKED_CAST")
object ReaderScreen {
    /** The dialog's title row with its close button: the reader sheets' SheetHeader. */
    fun Title(title: String, onClose: () -> Unit, composer: Composer, changed: Int) {
        restartArg<(String, () -> Unit, Composer, Int) -> Unit>(titleContent).invoke(title, onClose, composer, 0)
    }

    /** One colour swatch: the highlight menu's ColorItem; a null modifier keeps its default. */
    fun ColorItem(modifier: Modifier?, color: HighlightColor, contentDescription: String, onClick: () -> Unit, composer: Composer, changed: Int) {
        restartArg<(Modifier, HighlightColor, String, () -> Unit, Composer, Int) -> Unit>(colorItemContent)
            .invoke(modifier ?: Modifier, color, contentDescription, onClick, composer, 0)
    }
}
