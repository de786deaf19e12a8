/*
 * Keeps a working copy of both colours in local state while the dialog is open, and hands them to
 * the callers only on Done. The Page and Text chips choose which copy the three sliders edit. The
 * preview box redraws from both copies on each change. The platform's dialog width is switched off
 * so that the Surface sets the width itself.
 */
package colorpicker

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Slider
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.windowsizeclass.WindowSizeClass
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import com.evderio.reader.app.R

/**
 * The custom reader colour dialog: the page colour and the text colour, each set with a red, a
 * green and a blue slider, over a preview of text on the page. "Done" hands both colours on; a tap
 * outside or "Cancel" leaves the settings as they were. On a compact window the dialog takes the
 * full width.
 */
@Composable
fun CustomColorDialog(
    modifier: Modifier,
    backgroundColor: Color,
    textColor: Color,
    onBackgroundColor: (Color) -> Unit,
    onTextColor: (Color) -> Unit,
    windowSizeClass: WindowSizeClass,
    onDismiss: () -> Unit
) {
    // These copies are seeded once from the parameters. Because remember has no key, a new
    // backgroundColor or textColor passed while the dialog stays open does not reset them.
    var page by remember { mutableStateOf(backgroundColor) }
    var text by remember { mutableStateOf(textColor) }
    // False edits the page colour and true edits the text colour, so the dialog starts on the
    // page.
    var editingText by remember { mutableStateOf(false) }
    val compact = windowSizeClass.widthSizeClass == WindowWidthSizeClass.Compact
    // With usePlatformDefaultWidth off, the platform's default dialog width no longer caps the
    // Surface, so the full-width or 480dp choice below takes effect. Back or a tap outside calls
    // only onDismiss, as Cancel does.
    Dialog(onDismissRequest = onDismiss, properties = DialogProperties(usePlatformDefaultWidth = false)) {
        Surface(
            (if (compact) modifier.fillMaxWidth().padding(16.dp) else modifier.width(480.dp)),
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.surface
        ) {
            Column(Modifier.padding(24.dp)) {
                Text(stringResource(R.string.settings_colour_title), style = MaterialTheme.typography.titleLarge)
                Box(
                    Modifier
                        .padding(vertical = 16.dp)
                        .fillMaxWidth()
                        .height(72.dp)
                        .background(page, RoundedCornerShape(8.dp)),
                    contentAlignment = Alignment.Center
                ) {
                    Text("Aa", color = text, style = MaterialTheme.typography.headlineMedium)
                }
                Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    FilterChip(selected = !editingText, onClick = { editingText = false }, label = { Text("Page") })
                    FilterChip(selected = editingText, onClick = { editingText = true }, label = { Text("Text") })
                }
                // This is read on each recomposition, so the sliders always show and change
                // whichever copy the chips select. copy keeps the other channels and alpha. For
                // example, with page at red 0.2, green 0.4, blue 0.6, dragging Red to 0.5 stores
                // (0.5, 0.4, 0.6) in page and the preview repaints.
                val color = if (editingText) text else page
                val set: (Color) -> Unit = { if (editingText) text = it else page = it }
                ChannelSlider("Red", color.red) { set(color.copy(red = it)) }
                ChannelSlider("Green", color.green) { set(color.copy(green = it)) }
                ChannelSlider("Blue", color.blue) { set(color.copy(blue = it)) }
                Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                    TextButton(onClick = onDismiss) { Text("Cancel") }
                    // Both colours go out, the page colour first, before onDismiss closes the
                    // dialog.
                    TextButton(onClick = {
                        onBackgroundColor(page)
                        onTextColor(text)
                        onDismiss()
                    }) { Text("Done") }
                }
            }
        }
    }
}

/** One colour channel, from 0 to 1. */
@Composable
private fun ChannelSlider(label: String, value: Float, onValueChange: (Float) -> Unit) {
    Row(verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.width(56.dp), style = MaterialTheme.typography.bodyMedium)
        // The Slider's default range of 0 to 1 matches Color's channel values, and weight(1f)
        // gives it the width left after the 56dp label.
        Slider(value = value, onValueChange = onValueChange, modifier = Modifier.weight(1f))
    }
}
