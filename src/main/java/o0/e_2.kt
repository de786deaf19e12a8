package o0

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

/** Rounded-corner shapes. */
object e_2 {
    /** CircleShape: corners of 50 percent. */
    @JvmField
    val a: RoundedCornerShape = androidx.compose.foundation.shape.CircleShape

    /** Corners with a radius of [radius] dp. */
    @JvmStatic
    fun a(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)

    /** Corners with a radius of [percent] percent of the shorter side. */
    @JvmStatic
    fun a(percent: Int): RoundedCornerShape = RoundedCornerShape(percent)
}
