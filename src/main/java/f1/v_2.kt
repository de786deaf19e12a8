package f1

import androidx.compose.material3.ColorScheme
import androidx.compose.ui.graphics.Color

/** Material's ColorScheme under the obfuscated name the first commit calls it by. */
typealias v_2 = ColorScheme

/** background, under its obfuscated field name (the letters follow ColorScheme's order). */
val ColorScheme.n: Color get() = background

/** onBackground, under its obfuscated field name. */
val ColorScheme.o: Color get() = onBackground
