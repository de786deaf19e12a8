package components

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.DpOffset
import menu.MenuItem

/**
 * A drop-down menu of [options] at the offset [anchor] gives (in pixels). Each row shows the
 * option's icon and name; [selected] is shown in bold with the primary colour. Choosing a row hands
 * the option to [onOption] and, unless [keepOpen], dismisses the menu.
 */
@Composable
fun OptionMenu(
    anchor: () -> Offset,
    onDismiss: () -> Unit,
    options: List<MenuItem>,
    selected: MenuItem?,
    contentPadding: PaddingValues?,
    keepOpen: Boolean,
    onOption: (MenuItem) -> Unit,
) {
    val offset = anchor()
    val density = LocalDensity.current
    val dpOffset = with(density) { DpOffset(offset.x.toDp(), offset.y.toDp()) }
    DropdownMenu(
        expanded = true,
        onDismissRequest = onDismiss,
        modifier = if (contentPadding != null) Modifier.padding(contentPadding) else Modifier,
        offset = dpOffset,
    ) {
        for (option in options) {
            val isSelected = option == selected
            val color = if (isSelected) MaterialTheme.colorScheme.primary else LocalContentColor.current
            val icon = option.menuIcon
            DropdownMenuItem(
                text = { Text(option.name, color = color, fontWeight = if (isSelected) FontWeight.Bold else null) },
                onClick = {
                    onOption(option)
                    if (!keepOpen) onDismiss()
                },
                leadingIcon = if (icon != null && icon.icon != 0) {
                    { Icon(painterResource(icon.icon), null, tint = if (icon.useTint) color else Color.Unspecified) }
                } else null,
            )
        }
    }
}

/** The arguments of UiKit.optionMenu, handed to [optionMenuBody] in one piece. */
internal class OptionMenuArgs(
    val anchor: () -> Offset,
    val onDismiss: () -> Unit,
    val options: List<MenuItem>,
    val selected: MenuItem?,
    val contentPadding: PaddingValues?,
    val keepOpen: Boolean,
    val onOption: (Any?) -> Unit,
)

/** [OptionMenu] as a composable value, so that callers holding a Composer can run it. */
internal val optionMenuBody: @Composable (OptionMenuArgs) -> Unit = { args ->
    OptionMenu(args.anchor, args.onDismiss, args.options, args.selected, args.contentPadding, args.keepOpen) { args.onOption(it) }
}
