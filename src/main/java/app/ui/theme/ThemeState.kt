package app.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import dimens.DimensionLocals

/** Whether the app shows its dark theme: it follows the system's dark mode. */
@Composable
fun isAppInDarkTheme(): Boolean = isSystemInDarkTheme()

/** The app's [Dimensions], under the name this package's callers use. */
val LocalDimensions: ProvidableCompositionLocal<Dimensions> get() = DimensionLocals.LocalDimensions
