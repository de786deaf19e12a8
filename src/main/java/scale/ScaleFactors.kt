package scale

/** Scale factors between sizes packed as two floats: width in the high 32 bits, height in the low. */
object ScaleFactors {
    /** The smaller of the width and height ratios of [second] to [first]: the scale that fits first inside second. */
    @JvmStatic
    fun minScale(first: Long, second: Long): Float {
        val widthRatio = width(second) / width(first)
        val heightRatio = height(second) / height(first)
        return minOf(widthRatio, heightRatio)
    }

    private fun width(packed: Long): Float = Float.fromBits((packed shr 32).toInt())

    private fun height(packed: Long): Float = Float.fromBits((packed and 0xFFFFFFFFL).toInt())
}
