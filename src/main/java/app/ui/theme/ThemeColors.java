/*
 * Defines two Material 3 color schemes once at class load and exposes them as static fields, with
 * INSTANCE as a shared object of the class. lightColors comes from StyleDefaults.scheme with a
 * full set of roles, mixing literal colors with values from ColorPalette and ColorTokens.
 * darkColors comes from StyleDefaults.create with literal colors, two ColorPalette entries and a
 * shorter argument list. Reading either field first initializes ColorPalette, ColorTokens and
 * StyleDefaults.
 */
package app.ui.theme;

import androidx.compose.runtime.ProvidableCompositionLocal;

import app.graphics.Colors;

import androidx.compose.material3.ColorScheme;
import app.reader2.StyleDefaults;

import app.tokens.ColorTokens;

public final class ThemeColors {
    /**
     * Created before the static block runs, as static initializers run in source order; the class
     * has no instance state.
     */
    public static final ThemeColors INSTANCE = new ThemeColors();
    public static final ColorScheme lightColors;
    public static final ColorScheme darkColors;

    static {
        // Literal colors go through Colors.fromLong, while outline below uses Colors.fromInt with
        // an int literal.
        long primary = Colors.fromLong(4283275775L);
        long onPrimary = Colors.fromLong(4278197547L);
        long primaryContainer = Colors.fromLong(4278201987L);
        long onPrimaryContainer = Colors.fromLong(4294967295L);
        long secondaryContainer = Colors.fromLong(4294637555L);
        long onSecondaryContainer = Colors.fromLong(4278197547L);
        long secondary = Colors.fromLong(4279400501L);
        long onSecondary = Colors.fromLong(4294967295L);
        long tertiaryContainer = Colors.fromLong(4294689328L);
        long onTertiaryContainer = Colors.fromLong(4294967295L);
        long error = Colors.fromLong(4294409854L);
        long onError = Colors.fromLong(4294967295L);
        long background = Colors.fromLong(4278197547L);
        long onBackground = Colors.fromLong(4294967295L);
        long surface = Colors.fromLong(4278201665L);
        long onSurface = Colors.fromLong(3019898879L);
        long surfaceVariant = Colors.fromLong(4278467669L);
        long onSurfaceVariant = Colors.fromLong(4294967295L);
        long outline = Colors.fromInt(1308622847);
        // Tertiary and onTertiary reuse shared ColorPalette values instead of literals, so
        // changing those palette entries also changes this scheme.
        long tertiary = ColorPalette.brandAccent;
        long onTertiary = ColorPalette.onBrandAccent;
        ProvidableCompositionLocal compositionLocal = StyleDefaults.compositionLocal;
        // Inverse, error-container, outline-variant, scrim, surface-container and fixed roles all
        // come from ColorTokens unchanged.
        long inversePrimary = ColorTokens.inversePrimary;
        long inverseSurface = ColorTokens.inverseSurface;
        long inverseOnSurface = ColorTokens.inverseOnSurface;
        long errorContainer = ColorTokens.errorContainer;
        long onErrorContainer = ColorTokens.onErrorContainer;
        long outlineVariant = ColorTokens.outlineVariant;
        long scrim = ColorTokens.scrim;
        long surfaceBright = ColorTokens.surfaceBright;
        long surfaceContainerHigh = ColorTokens.surfaceContainerHigh;
        long surfaceContainerHighest = ColorTokens.surfaceContainerHighest;
        long surfaceContainerLow = ColorTokens.surfaceContainerLow;
        long surfaceContainerLowest = ColorTokens.surfaceContainerLowest;
        long surfaceDim = ColorTokens.surfaceDim;
        long surfaceContainer = ColorTokens.surfaceContainer;
        long primaryFixed = ColorTokens.primaryFixed;
        long primaryFixedDim = ColorTokens.primaryFixedDim;
        long onPrimaryFixed = ColorTokens.onPrimaryFixed;
        long onPrimaryFixedVariant = ColorTokens.onPrimaryFixedVariant;
        long secondaryFixed = ColorTokens.secondaryFixed;
        long secondaryFixedDim = ColorTokens.secondaryFixedDim;
        long onSecondaryFixed = ColorTokens.onSecondaryFixed;
        long onSecondaryFixedVariant = ColorTokens.onSecondaryFixedVariant;
        long tertiaryFixed = ColorTokens.tertiaryFixed;
        long tertiaryFixedDim = ColorTokens.tertiaryFixedDim;
        long onTertiaryFixed = ColorTokens.onTertiaryFixed;
        long onTertiaryFixedVariant = ColorTokens.onTertiaryFixedVariant;
        // Arguments are positional, so their order must follow the scheme signature; primary is
        // passed twice, once in the primary slot and again after onSurfaceVariant.
        lightColors = StyleDefaults.scheme(primary, onPrimary, primaryContainer, onPrimaryContainer, inversePrimary,
                secondary, onSecondary, secondaryContainer, onSecondaryContainer,
                tertiary, onTertiary, tertiaryContainer, onTertiaryContainer,
                background, onBackground, surface, onSurface, surfaceVariant, onSurfaceVariant,
                primary, inverseSurface, inverseOnSurface,
                error, onError, errorContainer, onErrorContainer,
                outline, outlineVariant, scrim,
                surfaceBright, surfaceContainer, surfaceContainerHigh, surfaceContainerHighest,
                surfaceContainerLow, surfaceContainerLowest, surfaceDim,
                primaryFixed, primaryFixedDim, onPrimaryFixed, onPrimaryFixedVariant,
                secondaryFixed, secondaryFixedDim, onSecondaryFixed, onSecondaryFixedVariant,
                tertiaryFixed, tertiaryFixedDim, onTertiaryFixed, onTertiaryFixedVariant);

        // Dark literals follow the light block's naming; several reuse the light literal, such as
        // secondary and the primary and tertiary containers.
        long darkPrimary = Colors.fromLong(4278214360L);
        long darkOnPrimary = Colors.fromLong(4294967295L);
        long darkPrimaryContainer = Colors.fromLong(4278201987L);
        long darkOnPrimaryContainer = Colors.fromLong(4294967295L);
        long darkSecondaryContainer = Colors.fromLong(4278197547L);
        long darkOnSecondaryContainer = Colors.fromLong(4294967295L);
        long darkSecondary = Colors.fromLong(4279400501L);
        long darkOnSecondary = Colors.fromLong(4294967295L);
        long darkTertiaryContainer = Colors.fromLong(4294689328L);
        long darkOnTertiaryContainer = Colors.fromLong(4278190080L);
        // darkError differs from the light error value, while darkOnError repeats the onError
        // literal.
        long darkError = Colors.fromLong(4290711054L);
        long darkOnError = Colors.fromLong(4294967295L);
        long darkBackground = Colors.fromLong(4294967295L);
        long darkOnBackground = Colors.fromLong(4278190080L);
        long darkSurface = Colors.fromLong(4294637555L);
        long darkOnSurface = Colors.fromLong(2566914048L);
        long darkSurfaceVariant = Colors.fromLong(4294637555L);
        long darkOnSurfaceVariant = Colors.fromLong(3003121664L);
        long darkOutline = Colors.fromInt(855638017);
        // create takes only 22 values, with no inverse, fixed or surface-container tokens.
        // ColorPalette.brandPrimary and ColorPalette.white fill the slots where the light scheme
        // passes brandAccent and onBrandAccent, and the final argument is a signed int literal.
        darkColors = StyleDefaults.create(darkPrimary, darkOnPrimary, darkPrimaryContainer, darkOnPrimaryContainer,
                darkSecondary, darkOnSecondary, darkSecondaryContainer, darkOnSecondaryContainer,
                ColorPalette.brandPrimary, ColorPalette.white, darkTertiaryContainer, darkOnTertiaryContainer,
                darkBackground, darkOnBackground, darkSurface, darkOnSurface, darkSurfaceVariant, darkOnSurfaceVariant,
                darkError, darkOnError, darkOutline, -80216048);
    }
}
