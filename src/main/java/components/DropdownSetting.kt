package components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.rememberVectorPainter
import app.reader.ui.ComposeUiHelpers

/**
 * A setting that opens a menu: the reader settings' selector row ([title], the current [value]
 * with its [icon], and the [arrow]), which hands [onOpen] the place to open the menu at.
 */
@Composable
fun DropdownSetting(
    modifier: Modifier,
    title: String,
    value: String,
    icon: Painter,
    arrow: ImageVector,
    onOpen: (Offset) -> Unit,
    keepIconColors: Boolean,
    wrapContent: Boolean,
    role: Int,
) {
    val arrowPainter = rememberVectorPainter(arrow)
    ComposeUiHelpers.SettingsSelectorRow(
        modifier, title, value, icon, arrowPainter, onOpen, keepIconColors, wrapContent, role, currentComposer, 0, 0,
    )
}
