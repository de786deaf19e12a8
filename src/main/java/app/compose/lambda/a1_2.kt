package app.compose.lambda

import androidx.compose.ui.geometry.Offset

/**
 * Where a menu opens (kind 0): the position, in pixels, packed as Compose packs an Offset (x's bits
 * in the high word, y's in the low one).
 */
class a1_2(private val packedOffset: Long, private val kind: Int) : () -> Offset {
    override fun invoke(): Offset {
        if (kind != 0) throw IllegalArgumentException("a1_2 kind $kind is not in this build")
        return Offset(
            Float.fromBits((packedOffset shr 32).toInt()),
            Float.fromBits((packedOffset and 0xffffffffL).toInt()),
        )
    }
}
