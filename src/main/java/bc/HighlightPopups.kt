package bc

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.compose.lambda.AnnotationPopup
import app.compose.lambda.HighlightPopup
import app.document.Rect2
import app.reader6.HighlightItem
import app.reader6.ReaderColor
import app.reader6.SelectedText
import app.reader7.ActionDispatcher2

/**
 * The reader's popups on a text selection and on a highlight (app.compose.lambda's HighlightMenu) under the
 * obfuscated name the decompiled screens call them by, composed with the caller's composer.
 */
object p {
    /** HighlightPopup: the colour, note and copy actions on the selected text. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun b(
        selection: SelectedText, onColorSelected: Function1<*, *>, onNoteClick: Function0<*>, onCopy: Function1<*, *>,
        onDismiss: Function0<*>, readerColor: ReaderColor, enabled: Boolean, showIcons: Boolean,
        composer: Composer, changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            HighlightPopup(
                selection, onColorSelected as (app.compose.lambda.HighlightColor) -> Unit, { onNoteClick() },
                onCopy as (String) -> Unit, { onDismiss() }, readerColor, enabled, showIcons,
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, 1)
    }

    /** AnnotationPopup: the actions on a highlight shown over [rect]; a null modifier takes the default one. */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    fun d(
        modifier: Modifier?, onDismiss: Function0<*>, rect: Rect2, onColorSelected: ActionDispatcher2?,
        onNoteClick: ActionDispatcher2?, highlightItem: HighlightItem, onCopy: Function1<*, *>, enabled: Boolean,
        showTitle: Boolean, composer: Composer, changed: Int,
    ) {
        val body: @Composable () -> Unit = {
            AnnotationPopup(
                modifier ?: Modifier, { onDismiss() }, rect, onColorSelected, onNoteClick, highlightItem,
                onCopy as (String) -> Unit, enabled, showTitle,
            )
        }
        (body as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
