package text.platform

import android.graphics.Typeface
import text.font.Color2

/** Gives the platform's default typeface for a style (0 normal, 1 italic) and weight. */
interface PlatformTypefaceLoader {
    fun loadDefaultTypeface(style: Int, weight: Color2?): Typeface?
}
