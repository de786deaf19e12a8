/*
 * Draws one choice of a sort menu and lets a caller without a composable context call it.
 * SelectableItemRow fills in defaulted arguments and packs them into a SelectableItemRowArgs. It
 * then calls the shared selectableItemRowContent lambda with the caller's composer. That lambda
 * lays out the icon, the name and an optional check mark in a full-width row, and the whole row is
 * one selectable target.
 */
package app.reader7

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.selection.selectable
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.lambda.SelectableItem
import selection.restartArg

/**
 * A choice of a sort menu, in the compiled form the first commit calls it by: the item's icon and
 * name, a check mark when [isSelected], and [onClick] given the item when tapped. Bits 1 and 8 of
 * [defaults] leave [modifier] and [enabled] (on) at their defaults.
 */
fun SelectableItemRow(
    modifier: Modifier?,
    item: app.publication.util.MenuItem2,
    isSelected: Boolean,
    enabled: Boolean,
    onClick: (Any?) -> Unit,
    composer: Composer,
    changed: Int,
    defaults: Int
) {
    // Bit 1 of defaults, or a null modifier, gives the empty Modifier, and bit 8 forces enabled to
    // true. With defaults 9 both apply, and with 0 the passed values stand.
    val args = SelectableItemRowArgs(
        if (defaults and 1 != 0 || modifier == null) Modifier else modifier,
        item,
        isSelected,
        if (defaults and 8 != 0) true else enabled,
        onClick
    )
    // The cast is unchecked: it calls the content as a function of the arguments, the composer and
    // a change mask, which is passed as 0.
    @Suppress("UNCHECKED_CAST")
    restartArg<(SelectableItemRowArgs, Composer, Int) -> Unit>(selectableItemRowContent).invoke(args, composer, 0)
}

private class SelectableItemRowArgs(
    val modifier: Modifier,
    val item: app.publication.util.MenuItem2,
    val isSelected: Boolean,
    val enabled: Boolean,
    val onClick: (Any?) -> Unit
)

private val selectableItemRowContent: @Composable (SelectableItemRowArgs) -> Unit = { args ->
    Row(
        modifier = args.modifier
            .fillMaxWidth()
            .selectable(selected = args.isSelected, enabled = args.enabled) { args.onClick(args.item) }
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        val icon = args.item.menuIcon
        // When useTint is false, the tint is Color.Unspecified, so the drawable keeps its own
        // colours.
        Icon(
            painterResource(icon.icon),
            contentDescription = null,
            tint = if (icon.useTint) LocalContentColor.current else Color.Unspecified
        )
        Spacer(Modifier.width(16.dp))
        // Weight 1 gives the name all the width that is left, which pushes the check mark to the
        // row's end.
        Text(args.item.name, modifier = Modifier.weight(1f))
        if (args.isSelected) {
            Icon(Icons.Filled.Check, contentDescription = null)
        }
    }
}
