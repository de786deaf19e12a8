/*
 * Positions a popup from a fixed offset alone, ignoring anchor bounds, anchor size and layout
 * direction. Kind 0 subtracts the low half of windowSize from y, kind 1 subtracts the high half
 * from x, and any other kind uses the offset unchanged.
 */
package app.compose.lambda

class AnchorPositionProvider(val kind: Int) : v3.i0_2 {
    var offset: Long = 0

    constructor(offsetValue: Long, kind: Int) : this(kind) {
        this.offset = offsetValue
    }

    override fun d(
        anchorBounds: r3.q,
        anchorSize: Long,
        layoutDirection: r3.t_2,
        windowSize: Long
    ): Long {
        return when (kind) {
            0 -> {
                // offset holds x and y as Float bits, and each is truncated toward zero: x=10.7f,
                // y=20f and a low half of 5 give (10, 15) under kind 0.
                val intX = Float.fromBits((offset shr 32).toInt()).toInt()
                val intY = Float.fromBits((offset and 0xffffffffL).toInt()).toInt() - (windowSize and 0xffffffffL).toInt()
                (intX.toLong() shl 32) or (intY.toLong() and 0xffffffffL)
            }
            1 -> {
                val intX = Float.fromBits((offset shr 32).toInt()).toInt() - (windowSize shr 32).toInt()
                val intY = Float.fromBits((offset and 0xffffffffL).toInt()).toInt()
                (intX.toLong() shl 32) or (intY.toLong() and 0xffffffffL)
            }
            else -> {
                val intX = Float.fromBits((offset shr 32).toInt()).toInt()
                val intY = Float.fromBits((offset and 0xffffffffL).toInt()).toInt()
                (intX.toLong() shl 32) or (intY.toLong() and 0xffffffffL)
            }
        }
    }
}
