package app.ui.theme

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

// The ColorScheme roles under the names the reader's palette code reads them by.

/** background. */
val ColorScheme.lightBackground: Color get() = background

/** onBackground. */
val ColorScheme.lightForeground: Color get() = onBackground

/** surface. */
val ColorScheme.darkBackground: Color get() = surface

/** onSurface. */
val ColorScheme.darkForeground: Color get() = onSurface

/** background, packed as a Compose Color's value. */
val ColorScheme.defaultColor: Long get() = background.value.toLong()
