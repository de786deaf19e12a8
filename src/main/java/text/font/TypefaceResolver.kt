package text.font

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight

/** A font family, as a typeface is looked up for it. */
typealias FontFamilyRef = FontFamily

/** A font weight (100 to 1000). */
typealias Color2 = FontWeight

/** The weight as a number, as the typeface lookup reads it. */
val FontWeight.value: Int get() = weight

/** The weight a plain typeface has, [FontWeight.Normal]. */
val FontWeight.Companion.Default: FontWeight get() = FontWeight.Normal

/** Finds the platform typeface for a family, weight and style (0 normal, 1 italic). */
interface TypefaceResolver {
    fun loadTypeface(fontFamily: FontFamilyRef, weight: Color2, style: Int): Typeface
}
