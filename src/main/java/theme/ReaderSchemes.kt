package theme

import androidx.compose.material3.ColorScheme

/** The light and dark colour schemes of the reader's bars, whatever the app theme. */
object ReaderSchemes {
    @JvmField
    val light: ColorScheme = ReaderColorSchemes.Light

    @JvmField
    val dark: ColorScheme = ReaderColorSchemes.Dark
}
