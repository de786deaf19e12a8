package z5

import androidx.media3.common.util.Util

/** Time conversions and searches, handed on to media3's Util. */
object z_2 {
    /** Index of the first element above [value] (or equal, when [inclusive]); the array size if there is none. */
    @JvmStatic
    fun a(array: LongArray, value: Long, inclusive: Boolean): Int = Util.binarySearchCeil(array, value, inclusive, false)

    @JvmStatic
    fun M(timeUs: Long): Long = Util.usToMs(timeUs)

    @JvmStatic
    fun E(timeMs: Long): Long = Util.msToUs(timeMs)
}
