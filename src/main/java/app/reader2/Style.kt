/*
 * Builds Material ColorSchemes from colours passed as packed 64-bit Longs, and holds a static
 * composition local for providing one, which falls back to lightColorScheme() when nothing is
 * provided. create passes 21 roles by name to lightColorScheme, so the roles it omits keep their
 * light defaults. scheme passes 36 roles by position to the ColorScheme constructor, so they must
 * stay in the constructor's declaration order: every argument is a Color, and a swapped pair would
 * compile and silently exchange two roles. The twelve fixed roles are taken in but never read.
 * Every Long goes through color() before it reaches Material.
 */
package app.reader2

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color

/** Material's ColorScheme under the name the first commit uses for the app's colour styles. */
typealias Style = ColorScheme

/** Builds the app's colour styles; each colour is the packed value of a Compose Color. */
object StyleDefaults {
    /** The composition local through which a colour style is provided. */
    @JvmField
    val compositionLocal: ProvidableCompositionLocal<ColorScheme> = staticCompositionLocalOf { lightColorScheme() }

    /**
     * lightColorScheme with the given roles; every other role keeps Material's light default, as
     * [defaults] marks them.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun create(
        primary: Long, onPrimary: Long, primaryContainer: Long, onPrimaryContainer: Long,
        secondary: Long, onSecondary: Long, secondaryContainer: Long, onSecondaryContainer: Long,
        tertiary: Long, onTertiary: Long, tertiaryContainer: Long, onTertiaryContainer: Long,
        background: Long, onBackground: Long, surface: Long, onSurface: Long,
        surfaceVariant: Long, onSurfaceVariant: Long, error: Long, onError: Long, outline: Long,
        defaults: Int,
    ): ColorScheme = lightColorScheme(
        primary = color(primary), onPrimary = color(onPrimary),
        primaryContainer = color(primaryContainer), onPrimaryContainer = color(onPrimaryContainer),
        secondary = color(secondary), onSecondary = color(onSecondary),
        secondaryContainer = color(secondaryContainer), onSecondaryContainer = color(onSecondaryContainer),
        tertiary = color(tertiary), onTertiary = color(onTertiary),
        tertiaryContainer = color(tertiaryContainer), onTertiaryContainer = color(onTertiaryContainer),
        background = color(background), onBackground = color(onBackground),
        surface = color(surface), onSurface = color(onSurface),
        surfaceVariant = color(surfaceVariant), onSurfaceVariant = color(onSurfaceVariant),
        error = color(error), onError = color(onError), outline = color(outline),
    )

    /**
     * A colour style with every role given. The twelve fixed roles (primaryFixed to
     * onTertiaryFixedVariant) have no place in this Material version's ColorScheme and are not kept.
     */
    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun scheme(
        primary: Long, onPrimary: Long, primaryContainer: Long, onPrimaryContainer: Long, inversePrimary: Long,
        secondary: Long, onSecondary: Long, secondaryContainer: Long, onSecondaryContainer: Long,
        tertiary: Long, onTertiary: Long, tertiaryContainer: Long, onTertiaryContainer: Long,
        background: Long, onBackground: Long, surface: Long, onSurface: Long, surfaceVariant: Long,
        onSurfaceVariant: Long, surfaceTint: Long, inverseSurface: Long, inverseOnSurface: Long,
        error: Long, onError: Long, errorContainer: Long, onErrorContainer: Long,
        outline: Long, outlineVariant: Long, scrim: Long,
        surfaceBright: Long, surfaceContainer: Long, surfaceContainerHigh: Long, surfaceContainerHighest: Long,
        surfaceContainerLow: Long, surfaceContainerLowest: Long, surfaceDim: Long,
        primaryFixed: Long, primaryFixedDim: Long, onPrimaryFixed: Long, onPrimaryFixedVariant: Long,
        secondaryFixed: Long, secondaryFixedDim: Long, onSecondaryFixed: Long, onSecondaryFixedVariant: Long,
        tertiaryFixed: Long, tertiaryFixedDim: Long, onTertiaryFixed: Long, onTertiaryFixedVariant: Long,
    ): ColorScheme = ColorScheme(
        color(primary), color(onPrimary), color(primaryContainer), color(onPrimaryContainer), color(inversePrimary),
        color(secondary), color(onSecondary), color(secondaryContainer), color(onSecondaryContainer),
        color(tertiary), color(onTertiary), color(tertiaryContainer), color(onTertiaryContainer),
        color(background), color(onBackground), color(surface), color(onSurface), color(surfaceVariant),
        color(onSurfaceVariant), color(surfaceTint), color(inverseSurface), color(inverseOnSurface),
        color(error), color(onError), color(errorContainer), color(onErrorContainer),
        color(outline), color(outlineVariant), color(scrim),
        color(surfaceBright), color(surfaceContainer), color(surfaceContainerHigh), color(surfaceContainerHighest),
        color(surfaceContainerLow), color(surfaceContainerLowest), color(surfaceDim),
    )

    /**
     * toULong keeps all 64 bits, so a Long with its top bit set maps to the same bit pattern
     * rather than being clamped. The result is the Color whose value is that pattern, which is
     * what SchemeColors reads back through value.toLong().
     */
    private fun color(packed: Long): Color = Color(packed.toULong())
}
