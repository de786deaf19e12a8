package lh

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.text.font.FontFamily
import app.ui.theme.AppFonts
import app.ui.theme.ThemeColors
import dimens.DimensionLocals

// The app theme's values under the obfuscated names the first commit's layouts use.

/** The spacing and corner sizes. */
typealias c_2 = app.ui.theme.Dimensions

/** The composition local that carries the sizes. */
object d_2 {
    @JvmField
    val a: ProvidableCompositionLocal<app.ui.theme.Dimensions> = DimensionLocals.LocalDimensions
}

/** The colour schemes: [a] dark, [b] light. */
object a_2 {
    @JvmField
    val a: ColorScheme = ThemeColors.darkColors

    @JvmField
    val b: ColorScheme = ThemeColors.lightColors
}

/** The app's font family. */
object e_2 {
    @JvmField
    val a: FontFamily = AppFonts.publicSansFamily
}
