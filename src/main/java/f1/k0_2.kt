package f1

import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.ui.graphics.Color

/** Material's LocalContentColor under the obfuscated name the first commit reads it by: its value is a Color. */
object k0_2 {
    @JvmField
    val a: ProvidableCompositionLocal<Color> = LocalContentColor
}
