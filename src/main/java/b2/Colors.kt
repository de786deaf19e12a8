package b2

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

// androidx.compose.ui.graphics under the obfuscated names the first commit uses. A colour travels as the packed
// Long value of a Compose Color.

/** Color: [a] is the packed value; the companion members work on packed values. */
class h0_2(@JvmField val a: Long) {
    override fun equals(other: Any?): Boolean = other is h0_2 && other.a == a

    override fun hashCode(): Int = a.hashCode()

    override fun toString(): String = i(a)

    companion object {
        /** Color.Transparent. */
        @JvmField
        val j: Long = Color.Transparent.value.toLong()

        /** Color.Unspecified. */
        @JvmField
        val k: Long = Color.Unspecified.value.toLong()

        /** Color.copy(alpha). */
        @JvmStatic
        fun b(color: Long, alpha: Float): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()

        /** Whether two colours are equal. */
        @JvmStatic
        fun c(first: Long, second: Long): Boolean = first == second

        /** The colour's text form. */
        @JvmStatic
        fun i(color: Long): String = Color(color.toULong()).toString()
    }
}

/** The Color functions. */
object p1_2 {
    /** RectangleShape. */
    @JvmField
    val a: Shape = RectangleShape

    /** Color(argb): the packed value of an ARGB colour. */
    @JvmStatic
    fun d(argb: Long): Long = Color(argb).value.toLong()

    /** Color(argb) of an Int: the packed value of an ARGB colour. */
    @JvmStatic
    fun c(argb: Int): Long = Color(argb).value.toLong()
}

/** ColorProducer: [a] gives the packed value of the colour. */
fun interface k0_2 : androidx.compose.ui.graphics.ColorProducer {
    fun a(): Long

    override fun invoke(): Color = Color(a().toULong())
}

/** GraphicsLayerScope. */
typealias q1_2 = androidx.compose.ui.graphics.GraphicsLayerScope

/** Sets the layer's alpha. */
fun androidx.compose.ui.graphics.GraphicsLayerScope.b(alpha: Float) {
    this.alpha = alpha
}

/** Sets the layer's horizontal scale. */
fun androidx.compose.ui.graphics.GraphicsLayerScope.f(scaleX: Float) {
    this.scaleX = scaleX
}

/** Sets the layer's vertical scale. */
fun androidx.compose.ui.graphics.GraphicsLayerScope.g(scaleY: Float) {
    this.scaleY = scaleY
}
