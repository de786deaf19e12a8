package readermenu

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Offset
import app.pager.CustomColorOption
import app.pager.DarkThemeOption
import app.pager.DeviceAutoThemeOption
import app.pager.FlipPageOption
import app.pager.LightThemeOption
import app.pager.OutdoorsThemeOption
import app.pager.PageModeOption
import app.pager.ScrollPageOption
import app.pager.SoftThemeOption
import components.OptionMenu
import menu.MenuItem
import readeroptions.ColorOption

/** The page-mode menu at [offset]: flip left and right, or scroll up and down. */
@Composable
fun PageModeMenu(
    offset: Offset,
    onOption: (PageModeOption) -> Unit,
    onDismiss: () -> Unit,
    flag: Boolean,
    selected: PageModeOption,
    contentPadding: PaddingValues
) {
    val options = listOf<MenuItem>(FlipPageOption.INSTANCE, ScrollPageOption.INSTANCE)
    OptionMenu({ offset }, onDismiss, options, selected, contentPadding, flag, { option -> onOption(option as PageModeOption) })
}

/** The reader's colour themes as the menu shows them; Night is the outdoors theme and Sepia the soft one. */
internal val colorOptions = linkedMapOf<ColorOption, MenuItem>(
    ColorOption.Light to LightThemeOption.INSTANCE,
    ColorOption.System to DeviceAutoThemeOption.INSTANCE,
    ColorOption.Dark to DarkThemeOption.INSTANCE,
    ColorOption.Night to OutdoorsThemeOption.INSTANCE,
    ColorOption.Sepia to SoftThemeOption.INSTANCE,
    ColorOption.Custom to CustomColorOption.INSTANCE,
)

/** The colour menu at [offset]; the chosen entry is handed back as its [ColorOption]. */
@Composable
fun ColorOptionMenu(
    offset: Offset,
    onOption: (ColorOption) -> Unit,
    onDismiss: () -> Unit,
    selected: ColorOption,
    contentPadding: PaddingValues
) {
    OptionMenu(
        { offset },
        onDismiss,
        colorOptions.values.toList(),
        colorOptions.getValue(selected),
        contentPadding,
        false,
        { option -> onOption(colorOptions.entries.first { it.value == option }.key) }
    )
}
