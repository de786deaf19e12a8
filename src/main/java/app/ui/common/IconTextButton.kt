/*
 * Lays out a full-width text button with a leading icon, a 16dp gap and a label that fills the
 * rest of the row. One colour value tints the icon and colours the text, and it defaults to the
 * theme's onSurface.
 */
package app.ui.common

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.dp

/** A full-width menu button: the icon, then the text, both in [textColor]. */
@Composable
fun IconTextButton(
    text: String,
    icon: Painter,
    onClick: () -> Unit,
    textColor: Color = MaterialTheme.colorScheme.onSurface,
) {
    TextButton(onClick = onClick, modifier = Modifier.fillMaxWidth()) {
        // The null contentDescription leaves the label as the only text announced for the button.
        Icon(painter = icon, contentDescription = null, tint = textColor)
        Spacer(Modifier.width(16.dp))
        // weight(1f) stretches the label over the remaining width. The text then starts right
        // after the icon instead of being centred with it in the button.
        Text(text = text, color = textColor, modifier = Modifier.weight(1f))
    }
}
