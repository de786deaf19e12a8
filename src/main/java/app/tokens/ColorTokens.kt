package app.tokens

import androidx.compose.material3.lightColorScheme
import androidx.compose.ui.graphics.Color

/**
 * The Material 3 baseline light colour roles that the app's light scheme does not set itself, each
 * as the packed value of a Compose Color. The roles that this Material version's light scheme
 * holds are read from it; the fixed roles follow the baseline tonal palette (Fixed tone 90,
 * FixedDim tone 80, OnFixed tone 10, OnFixedVariant tone 30).
 */
object ColorTokens {
    private val baseline = lightColorScheme()

    @JvmField val inversePrimary: Long = baseline.inversePrimary.packed()
    @JvmField val inverseSurface: Long = baseline.inverseSurface.packed()
    @JvmField val inverseOnSurface: Long = baseline.inverseOnSurface.packed()
    @JvmField val errorContainer: Long = baseline.errorContainer.packed()
    @JvmField val onErrorContainer: Long = baseline.onErrorContainer.packed()
    @JvmField val outlineVariant: Long = baseline.outlineVariant.packed()
    @JvmField val scrim: Long = baseline.scrim.packed()
    @JvmField val surfaceBright: Long = baseline.surfaceBright.packed()
    @JvmField val surfaceContainer: Long = baseline.surfaceContainer.packed()
    @JvmField val surfaceContainerHigh: Long = baseline.surfaceContainerHigh.packed()
    @JvmField val surfaceContainerHighest: Long = baseline.surfaceContainerHighest.packed()
    @JvmField val surfaceContainerLow: Long = baseline.surfaceContainerLow.packed()
    @JvmField val surfaceContainerLowest: Long = baseline.surfaceContainerLowest.packed()
    @JvmField val surfaceDim: Long = baseline.surfaceDim.packed()

    @JvmField val primaryFixed: Long = Color(0xFFEADDFF).packed()
    @JvmField val primaryFixedDim: Long = Color(0xFFD0BCFF).packed()
    @JvmField val onPrimaryFixed: Long = Color(0xFF21005D).packed()
    @JvmField val onPrimaryFixedVariant: Long = Color(0xFF4F378B).packed()
    @JvmField val secondaryFixed: Long = Color(0xFFE8DEF8).packed()
    @JvmField val secondaryFixedDim: Long = Color(0xFFCCC2DC).packed()
    @JvmField val onSecondaryFixed: Long = Color(0xFF1D192B).packed()
    @JvmField val onSecondaryFixedVariant: Long = Color(0xFF4A4458).packed()
    @JvmField val tertiaryFixed: Long = Color(0xFFFFD8E4).packed()
    @JvmField val tertiaryFixedDim: Long = Color(0xFFEFB8C8).packed()
    @JvmField val onTertiaryFixed: Long = Color(0xFF31111D).packed()
    @JvmField val onTertiaryFixedVariant: Long = Color(0xFF633B48).packed()

    private fun Color.packed(): Long = value.toLong()
}
