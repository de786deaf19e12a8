/*
 * Compose pieces for choosing a colour in HSV: a swatch row for a preset, a vertical hue bar and a
 * saturation-value square. The pickers keep no state. They draw gradients on a Canvas, turn a tap
 * or drag position into HSV using their size, and pass the result to a callback. The caller passes
 * the chosen values back in to move the markers.
 */
package app.pager

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectDragGestures
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.unit.dp

/** The colour of hue (0 to 360 degrees), saturation and value (0 to 1). */
fun hsvToColor(hue: Float, saturation: Float, value: Float): Color =
    Color.hsv(hue.coerceIn(0f, 360f), saturation.coerceIn(0f, 1f), value.coerceIn(0f, 1f))

/** A swatch of [colour] (a packed Color value) with its [label]; a selected option is outlined. */
@Composable
fun ColourOptionRow(modifier: Modifier, label: String, colour: Long, selected: Boolean, onSelect: () -> Unit) {
    // When selected, the outline thickens to 2dp and takes the primary colour; a tap anywhere on
    // the row selects it.
    Row(
        modifier
            .border(if (selected) 2.dp else 1.dp, if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outline, MaterialTheme.shapes.small)
            .clickable(onClick = onSelect),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // colour is read as the packed bits of a Color, not as an ARGB int.
        Box(Modifier.size(32.dp).background(Color(colour.toULong()), CircleShape).border(1.dp, MaterialTheme.colorScheme.outline, CircleShape))
        Spacer(Modifier.width(8.dp))
        Text(label, style = MaterialTheme.typography.bodyMedium)
    }
}

/** A vertical bar of all hues, top 0 to bottom 360 degrees; a tap or drag reports the hue under the finger. */
@Composable
fun HueSlider(modifier: Modifier, hue: Float, onHueChange: (Float) -> Any?) {
    // Seven stops at 0, 60, up to 360 degrees; the last repeats red, so the bar ends where it
    // began.
    val hues = (0..6).map { hsvToColor(it * 60f, 1f, 1f) }
    Canvas(
        modifier
            .width(32.dp)
            .pointerInput(onHueChange) {
                // onHueChange is the pointerInput key, so both handlers restart when the callback
                // changes; each event's y becomes a hue through hueAt.
                detectTapGestures { onHueChange(hueAt(it.y, size.height.toFloat())) }
            }
            .pointerInput(onHueChange) {
                detectDragGestures { change, _ -> onHueChange(hueAt(change.position.y, size.height.toFloat())) }
            }
    ) {
        drawRect(Brush.verticalGradient(hues))
        // The reverse of hueAt: hue 90 on a 400px bar puts the marker at y 100.
        val y = hue / 360f * size.height
        drawLine(Color.White, Offset(0f, y), Offset(size.width, y), strokeWidth = 3.dp.toPx())
    }
}

/**
 * Clamping means a drag past either end gives 0 or 360; a zero height gives 0 rather than dividing
 * by zero. For example, y 200 of 800 gives 90.
 */
private fun hueAt(y: Float, height: Float): Float = if (height <= 0f) 0f else (y / height).coerceIn(0f, 1f) * 360f

/**
 * A square of [colour] (the full-strength hue): saturation grows left to right, value (brightness)
 * top to bottom from 1 to 0. A tap or drag reports (saturation, value) under the finger.
 */
@Composable
fun SaturationValuePicker(modifier: Modifier, colour: Color, saturation: Float, brightness: Float, onChange: (Float, Float) -> Any?) {
    fun report(position: Offset, width: Float, height: Float) {
        val s = if (width <= 0f) 0f else (position.x / width).coerceIn(0f, 1f)
        // y is inverted so the top is full brightness: y 150 of 600 gives value 0.75.
        val v = if (height <= 0f) 0f else 1f - (position.y / height).coerceIn(0f, 1f)
        onChange(s, v)
    }
    Canvas(
        modifier
            .fillMaxHeight()
            .aspectRatio(1f)
            .pointerInput(onChange) {
                detectTapGestures { report(it, size.width.toFloat(), size.height.toFloat()) }
            }
            .pointerInput(onChange) {
                detectDragGestures { change, _ -> report(change.position, size.width.toFloat(), size.height.toFloat()) }
            }
    ) {
        // The white-to-hue layer sets saturation across; the transparent-to-black layer on top
        // darkens downward.
        drawRect(Brush.horizontalGradient(listOf(Color.White, colour)))
        drawRect(Brush.verticalGradient(listOf(Color.Transparent, Color.Black)))
        // The reverse of report: saturation 0.5 and brightness 0.25 on a 200px square put the ring
        // at (100, 150).
        val centre = Offset(saturation * size.width, (1f - brightness) * size.height)
        drawCircle(Color.White, radius = 8.dp.toPx(), center = centre, style = Stroke(2.dp.toPx()))
    }
}
