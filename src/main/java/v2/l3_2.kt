package v2

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalViewConfiguration

/** The platform composition locals under the obfuscated name the first commit reads them by. */
object l3_2 {
    /** LocalDensity. */
    @JvmField
    val h: ProvidableCompositionLocal<*> = LocalDensity

    /** LocalFontFamilyResolver. */
    @JvmField
    val k: ProvidableCompositionLocal<*> = LocalFontFamilyResolver

    /** LocalLayoutDirection. */
    @JvmField
    val n: ProvidableCompositionLocal<*> = LocalLayoutDirection

    /** LocalViewConfiguration. */
    @JvmField
    val s: ProvidableCompositionLocal<*> = LocalViewConfiguration
}
