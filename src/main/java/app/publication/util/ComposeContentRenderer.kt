/*
 * Picks one composable by kind and draws it with receiver and argument cast to that kind's types;
 * a mismatched pair throws ClassCastException. Kinds 0 to 4, 6 and 7 and the fallback each hand
 * off to a single composable. Kind 5, set by the BookDetails constructor, builds a format and
 * file-size caption itself.
 */
package app.publication.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.format.Formatter
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import books.BookCardState
import books.BookDetails
import books.BookMenuItem
import books.FileInfo
import common.BackButton
import components.BookActionsMenu
import components.BookCardHeader
import components.MenuRow
import components.TitleText
import fonts.TextWeight
import formats.formatLabel
import java.util.Locale
import java.util.regex.Pattern
import material.StyledText
import material.ThemeValues
import app.model.BookFormat
import overlay.DrawableRenderer
import overlay.SelectionOverlay
import selection.SelectionHandle
import selection.SelectionLayout
import settings.SettingsPanel
import androidx.compose.runtime.names.shouldExecute

/** Composable content of several kinds, chosen by [kind], drawn with the given receiver and argument. */
class ComposeContentRenderer : (Composer, Int) -> Unit {
    val kind: Int
    val receiver: Any?
    val argument: Any?

    constructor(ignored: Int, kind: Int, receiver: Any?, argument: Any?) {
        this.kind = kind
        this.receiver = receiver
        this.argument = argument
    }

    /**
     * Fixes kind at 5, the file-size caption.
     */
    constructor(details: BookDetails, context: Context) {
        this.kind = 5
        this.receiver = details
        this.argument = context
    }

    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val modifier = receiver as Modifier
                val title = argument as String
                // Like every delegating branch, this one ignores changed and passes
                // updateChangedFlags of a fixed value, which leaves any skipping to the callee.
                TitleText(modifier, title, composer, updateChangedFlags(1))
            }

            1 -> {
                val scope = receiver as RowScope
                val item = argument as BookMenuItem
                MenuRow(scope, item, composer, updateChangedFlags(7))
            }

            2 -> {
                val modifier = receiver as Modifier
                val settingsState = argument as ReaderSettingsState
                SettingsPanel(modifier, settingsState, composer, updateChangedFlags(1))
            }

            3 -> {
                val layout = receiver as SelectionLayout
                val selectionHandle = argument as SelectionHandle
                SelectionOverlay(layout, selectionHandle, composer, updateChangedFlags(1))
            }

            4 -> {
                val renderer = receiver as DrawableRenderer
                val drawable = argument as Drawable
                renderer.render(drawable, composer, updateChangedFlags(49))
            }

            5 -> {
                val details = receiver as BookDetails
                val context = argument as Context
                // changed = 2 gives parametersChanged false, which lets shouldExecute skip to the
                // group end; 0, 1 or 3 make it true.
                val parametersChanged = (changed and 3) != 2
                val flags = changed and 1
                if (composer.shouldExecute(parametersChanged, flags)) {
                    val format = (details.fileInfo as FileInfo).format
                    // Unknown formats draw nothing at all, not even an empty caption.
                    if (format == BookFormat.UNKNOWN) {
                        return
                    }
                    val label = formatLabel(format)
                    val modifier = Modifier.padding(end = 16.dp)
                    // Formatter scales sizeBytes to a unit and formats it for the context's
                    // locale.
                    val size = Formatter.formatFileSize(context, (details.fileInfo as FileInfo).sizeBytes)
                    val trimmed = size.trim()
                    val pattern = Pattern.compile("\\s+")
                    // Every run of whitespace is removed, not only the outer ones trimmed above.
                    // Example: a size rendered as 1.5 MB becomes 1.5MB and then 1.5mb, so the text
                    // reads as the label, one space and 1.5mb.
                    val compact = pattern.matcher(trimmed).replaceAll("")
                    // Locale.ROOT keeps the lowercasing the same under every device locale.
                    val lowerCase = compact.lowercase(Locale.ROOT)
                    val text = "$label $lowerCase"
                    // Caption style from the current theme's typography.
                    val style: TextStyle = ThemeValues.typography(composer).caption
                    StyledText(
                        text,
                        modifier,
                        0L,
                        0L,
                        TextWeight.emphasized,
                        0L,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        style,
                        composer,
                        1572912,
                        0,
                        131004,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }

            6 -> {
                val details = receiver as BookDetails
                // This cast checks only the arity; the parameter and result types are not checked.
                val onAction = argument as Function1<*, *>
                BookActionsMenu(details, onAction, composer, updateChangedFlags(9))
            }

            7 -> {
                val cardState = receiver as BookCardState
                val onClick = argument as Function0<*>
                BookCardHeader(cardState, onClick, composer, updateChangedFlags(1))
            }

            else -> {
                // Any kind other than 0 to 7 draws a back button.
                val modifier = receiver as Modifier
                val onClick = argument as Function0<*>
                BackButton(modifier, onClick, composer, updateChangedFlags(1))
            }
        }
    }
}
