package app.ui.widgets

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.text.TextStyle

/** A filled button with a [text] label; the label is dark on a light [containerColor] and light on a dark one. */
@Composable
fun PrimaryButton(
    modifier: Modifier,
    text: String,
    onClick: () -> Unit,
    containerColor: Color,
    textStyle: TextStyle,
) {
    val contentColor = if (containerColor.luminance() > 0.5f) Color.Black else Color.White
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(containerColor = containerColor, contentColor = contentColor)
    ) {
        Text(text = text, style = textStyle)
    }
}
