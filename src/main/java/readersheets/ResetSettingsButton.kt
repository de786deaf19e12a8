/*
 * Draws the reader settings' reset control as a rounded row holding an icon and a label, both in
 * the primary colour, and calls onClick when the row is tapped.
 */
package readersheets

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.evderio.reader.app.R

/** The "Reset" action of the reader settings: the reset icon and label in one rounded, clickable row. */
@Composable
fun ResetSettingsButton(modifier: Modifier = Modifier, onClick: () -> Unit) {
    // The row's spoken name is fetched in composition, since the semantics lambda cannot call
    // composables.
    val description = stringResource(R.string.reader_reset_button_cd)
    // The clip comes before clickable, so the touch ripple keeps to the rounded corners. The
    // padding comes after it, so the padded area is tappable too.
    Row(
        modifier
            .clip(RoundedCornerShape(8.dp))
            .semantics { contentDescription = description }
            .clickable(onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no description of its own; the row's description speaks for the whole
        // control.
        Icon(painterResource(R.drawable.ic_reset_16), null, tint = MaterialTheme.colorScheme.primary)
        Spacer(Modifier.width(8.dp))
        Text("Reset", color = MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.titleMedium)
    }
}
