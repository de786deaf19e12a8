package readersheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInRoot
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.pager.FontOption
import app.pager.PageModeOption
import app.reader6.JustifyAlignment
import app.reader6.LeftAlignment
import app.reader6.ModifierSpec
import app.reader6.OriginalAlignment
import app.reader6.RightAlignment
import com.evderio.reader.app.R
import format.BookFormat
import readeroptions.ColorOption
import readermenu.colorOptions
import theme.Dimens

/** Smallest and largest font scale the size slider offers, in steps of 0.1. */
private val FontSizeRange = 0.5f..2f

/**
 * The reader settings panel: the text size slider, then one row each for the text alignment, the
 * font, the page layout, the colour and the spacing. The font, layout and colour rows report where
 * they were tapped, so their menus open there. Only a reflowable book has text to restyle, so the
 * alignment, font and spacing rows show for it alone.
 */
@Composable
fun ReaderSettingsPanel(
    modifier: Modifier,
    fontSize: Float,
    dimens: Dimens,
    bookFormat: BookFormat,
    onFontSizeChange: (Float) -> Unit,
    onTextAlignToggle: () -> Unit,
    textAlign: ModifierSpec,
    fontOption: FontOption,
    onFontClick: (Offset) -> Unit,
    onLayoutClick: (Offset) -> Unit,
    onColorClick: (Offset) -> Unit,
    onSpacingClick: () -> Unit,
    pageModeOption: PageModeOption,
    colorOption: ColorOption
) {
    val reflowable = bookFormat == BookFormat.REFLOWABLE
    Column(modifier.fillMaxWidth()) {
        val sizeDescription = stringResource(R.string.settings_font_size_slider_cd)
        Text(stringResource(R.string.settings_text_size), style = MaterialTheme.typography.titleMedium)
        Slider(
            value = fontSize.coerceIn(FontSizeRange),
            onValueChange = onFontSizeChange,
            modifier = Modifier.fillMaxWidth().semantics { contentDescription = sizeDescription },
            valueRange = FontSizeRange,
            steps = 14
        )
        if (reflowable) {
            val alignment = when (textAlign) {
                OriginalAlignment -> "Original"
                JustifyAlignment -> "Justify"
                LeftAlignment -> "Left"
                RightAlignment -> "Right"
            }
            SettingsPanelRow(stringResource(R.string.settings_text_alignment), alignment, dimens) { onTextAlignToggle() }
            SettingsPanelRow(stringResource(R.string.settings_text_font), fontOption.name, dimens, onFontClick)
        }
        SettingsPanelRow(stringResource(R.string.settings_layout_title), pageModeOption.name, dimens, onLayoutClick)
        SettingsPanelRow(stringResource(R.string.settings_colour_title), colorOptions.getValue(colorOption).name, dimens, onColorClick)
        if (reflowable) {
            SettingsPanelRow(stringResource(R.string.settings_spacing_title), stringResource(R.string.settings_change_spacing), dimens) { onSpacingClick() }
        }
    }
}

/** One row of the panel: its title, the current value at the end, and the tap reported at the row's lower left corner. */
@Composable
private fun SettingsPanelRow(title: String, value: String, dimens: Dimens, onClick: (Offset) -> Unit) {
    var anchor by remember { mutableStateOf(Offset.Zero) }
    HorizontalDivider(color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.2f))
    Row(
        Modifier
            .fillMaxWidth()
            .onGloballyPositioned { anchor = it.positionInRoot() + Offset(0f, it.size.height.toFloat()) }
            .clickable { onClick(anchor) }
            .padding(vertical = dimens.paddingMedium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, Modifier.weight(1f), style = MaterialTheme.typography.titleMedium)
        Text(value, color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodyLarge)
    }
}
