package app.compose.text

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable

/** Shows [content], the text of a menu entry, in Material's label style. */
@Composable
fun LabelContainer(content: @Composable () -> Unit) {
    ProvideTextStyle(MaterialTheme.typography.labelLarge, content)
}
