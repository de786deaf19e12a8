package app.ui.css

import androidx.compose.ui.graphics.Color
import app.util.CursorUtil

/** The colour as CSS hex text: #RRGGBB when opaque, #RRGGBBAA otherwise. */
fun Color.toCssColor(): String = CursorUtil.colorToString(this)

/** The packed Compose colour value [this] as CSS hex text, as a border takes it. */
fun Long.toCssBorderColor(): String = Color(toULong()).toCssColor()
