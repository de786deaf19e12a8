package app.ui.components

import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.TextFieldValue

/** A text field whose label the caller gives through the modifier's semantics. */
@Composable
fun AccessibleTextField(
    modifier: Modifier,
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
) {
    OutlinedTextField(value = value, onValueChange = onValueChange, modifier = modifier)
}
