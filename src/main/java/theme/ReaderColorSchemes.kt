package theme

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme

/** The colour schemes the reader screens draw with when the reader colour is not the system's. */
object ReaderColorSchemes {
    val Light: ColorScheme = lightColorScheme()
    val Dark: ColorScheme = darkColorScheme()
}
