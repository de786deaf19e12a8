/*
 * Lays out a sheet's title and close button in one row. The title takes the free width, and the
 * button stays at the end.
 */
package app.reader7

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.evderio.reader.app.R

/** The head of a reader sheet: its [title] and a close button that runs [onClose]. */
@Composable
fun SheetHeader(title: String, onClose: () -> Unit) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 4.dp, top = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) lets a long title use the width that is left without pushing the button out.
        // The heading semantics let screen readers jump to the title.
        Text(
            text = title,
            modifier = Modifier.weight(1f).semantics { heading() },
            style = MaterialTheme.typography.titleLarge,
        )
        IconButton(onClick = onClose) {
            // The icon carries a spoken label from a string resource, so screen readers announce
            // what the button does.
            Icon(painterResource(R.drawable.ic_close_24), contentDescription = stringResource(R.string.talkback_close))
        }
    }
}
