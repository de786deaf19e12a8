package app.reader2

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle

// The Material theme values under the obfuscated field names the first commit reads them by: the letters follow
// the order in which ColorScheme and Typography declare their values.

/** The colours of a ColorScheme, each as the packed value of its Compose Color. */
class SchemeColors(private val scheme: ColorScheme) {
    /** primary. */
    val a: Long get() = scheme.primary.value.toLong()

    /** onPrimary. */
    val b: Long get() = scheme.onPrimary.value.toLong()

    /** secondaryContainer. */
    val h: Long get() = scheme.secondaryContainer.value.toLong()

    /** onSecondaryContainer. */
    val i: Long get() = scheme.onSecondaryContainer.value.toLong()

    /** background. */
    val n: Long get() = scheme.background.value.toLong()

    /** onBackground. */
    val o: Long get() = scheme.onBackground.value.toLong()

    /** surface. */
    val p: Long get() = scheme.surface.value.toLong()

    /** onSurface. */
    val q: Long get() = scheme.onSurface.value.toLong()

    /** error. */
    val w: Long get() = scheme.error.value.toLong()

    /** onError. */
    val x: Long get() = scheme.onError.value.toLong()
}

/** The text styles of a Typography. */
class TypographyStyles(private val typography: Typography) {
    /** displayLarge. */
    val a: TextStyle get() = typography.displayLarge

    /** displayMedium. */
    val b: TextStyle get() = typography.displayMedium

    /** displaySmall. */
    val c: TextStyle get() = typography.displaySmall

    /** headlineLarge. */
    val d: TextStyle get() = typography.headlineLarge

    /** headlineMedium. */
    val e: TextStyle get() = typography.headlineMedium

    /** headlineSmall. */
    val f: TextStyle get() = typography.headlineSmall

    /** titleLarge. */
    val g: TextStyle get() = typography.titleLarge

    /** titleMedium. */
    val h: TextStyle get() = typography.titleMedium

    /** titleSmall. */
    val i: TextStyle get() = typography.titleSmall

    /** bodyLarge. */
    val j: TextStyle get() = typography.bodyLarge

    /** bodyMedium. */
    val k: TextStyle get() = typography.bodyMedium

    /** bodySmall. */
    val l: TextStyle get() = typography.bodySmall

    /** labelLarge. */
    val m: TextStyle get() = typography.labelLarge

    /** labelMedium. */
    val n: TextStyle get() = typography.labelMedium

    /** labelSmall. */
    val o: TextStyle get() = typography.labelSmall
}
