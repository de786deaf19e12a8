/*
 * Shows a screen's empty state as one centred column: the picture, a 16 dp gap, then the text, all
 * kept 32 dp in from each side.
 */
package components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

/** A screen's empty state: [image] above [text], centred. */
@Composable
fun EmptyState(modifier: Modifier, text: String, image: Painter) {
    // Vertical centring only takes effect when the caller's modifier gives the column more height
    // than its content needs.
    Column(
        modifier.padding(horizontal = 32.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The picture is decorative, so its null description leaves screen readers with the text
        // alone.
        Image(painter = image, contentDescription = null)
        Spacer(Modifier.height(16.dp))
        Text(text, style = MaterialTheme.typography.bodyLarge, textAlign = TextAlign.Center)
    }
}
