package a2

import androidx.compose.ui.geometry.Offset

/**
 * Offset under the obfuscated name the first commit uses: [a] is the packed value, x in the high 32 bits and y in
 * the low 32 bits, as Compose packs it; the companion members work on packed values.
 */
class e_2(@JvmField val a: Long) {
    override fun equals(other: Any?): Boolean = other is e_2 && other.a == a

    override fun hashCode(): Int = a.hashCode()

    override fun toString(): String = g(a)

    companion object {
        private fun x(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

        private fun y(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())

        private fun pack(x: Float, y: Float): Long =
            (x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xFFFFFFFFL)

        /** Whether two offsets are equal. */
        @JvmStatic
        fun b(first: Long, second: Long): Boolean = first == second

        /** The sum of two offsets. */
        @JvmStatic
        fun e(first: Long, second: Long): Long = pack(x(first) + x(second), y(first) + y(second))

        /** The offset's text form. */
        @JvmStatic
        fun g(offset: Long): String = Offset(x(offset), y(offset)).toString()
    }
}

/** Size under the obfuscated name the first commit uses: [a] is the packed value, width in the high 32 bits and height in the low 32 bits. */
class k_2(@JvmField val a: Long) {
    override fun equals(other: Any?): Boolean = other is k_2 && other.a == a

    override fun hashCode(): Int = a.hashCode()

    override fun toString(): String =
        androidx.compose.ui.geometry.Size(Float.fromBits((a shr 32).toInt()), Float.fromBits(a.toInt())).toString()

    companion object {
        /** The smaller of the size's width and height. */
        @JvmStatic
        fun c(size: Long): Float = minOf(Float.fromBits((size shr 32).toInt()), Float.fromBits(size.toInt()))
    }
}

/** Rect under the obfuscated name the first commit uses: left [a], top [b], right [c] and bottom [d]. */
data class g_2(@JvmField val a: Float, @JvmField val b: Float, @JvmField val c: Float, @JvmField val d: Float)
