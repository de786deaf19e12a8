package app.color

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance

/** Whether this colour, packed as a Compose Color's value, is light: its luminance is above one half. */
fun Long.isLight(): Boolean = Color(toULong()).luminance() > 0.5f
