/*
 * Lays out one settings row: the title and description stacked on the left, a switch on the right,
 * centred vertically against the text.
 */
package components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

/** A setting's [title] and [description] beside a switch that shows [checked] and reports each toggle. */
@Composable
fun SettingsSwitchRow(
    modifier: Modifier,
    title: String,
    description: String,
    checked: Boolean,
    onCheckedChange: (Boolean) -> Unit,
) {
    Row(modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // Weight 1 gives the texts all the width the switch leaves, so a long description wraps
        // instead of pushing the switch off the row.
        Column(Modifier.weight(1f)) {
            Text(title, style = MaterialTheme.typography.titleMedium)
            Text(description, style = MaterialTheme.typography.bodyMedium)
        }
        // The switch keeps no state of its own; it shows what the caller passes back after each
        // toggle.
        Switch(checked = checked, onCheckedChange = onCheckedChange)
    }
}
