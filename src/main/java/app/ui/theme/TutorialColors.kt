package app.ui.theme

import androidx.compose.material3.ColorScheme

/** The colours of the tutorial screens. */
object TutorialColors {
    /** The app's dark colour scheme: its background colours the text, onBackground the button labels. */
    val scheme: ColorScheme get() = ThemeColors.darkColors
}
