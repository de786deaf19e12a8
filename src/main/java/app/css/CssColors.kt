package app.css

import androidx.compose.ui.graphics.Color
import kotlin.math.roundToInt

/** This colour as a CSS rgba() value: red, green and blue from 0 to 255 and the alpha from 0 to 1. */
fun Color.toCssRgba(): String =
    "rgba(${(red * 255).roundToInt()}, ${(green * 255).roundToInt()}, ${(blue * 255).roundToInt()}, $alpha)"
