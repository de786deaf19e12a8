/*
 * Packs 29 numbered one-argument functions and a fallback behind a single function object, and
 * kind picks the branch on each call. Kinds 0 to 13 act on the argument for their effect and
 * return Unit, except kind 6, which returns a dispatcher or null. Kinds 14 to 28 convert Compose
 * values (Dp, Offset, Size, IntOffset, IntSize) to and from one- and two-value animation vectors.
 * Any other kind turns a Rect into a four-value vector. Every branch casts its argument, so a
 * value of the wrong type makes the call throw.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.lookup

import com.telnetro.readingsystem.base.ReaderViewTransformManager
import com.telnetro.readingsystem.exception.TelnetroException
import kotlinx.serialization.json.JsonBuilder
import androidx.compose.animation.core.AnimationScope
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.AnimationVector2D as l_2
import androidx.compose.animation.core.AnimationVector4D as n_2
import androidx.compose.animation.core.SeekableTransitionState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import kotlinx.coroutines.CoroutineDispatcher
import kotlin.coroutines.CoroutineContext

/** Runs one of several single-argument functions, chosen by [kind]. */
class MappingInvoker(
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (kind) {
            0 -> { value as TelnetroException // ReaderViewTransformManager's default onError
                Unit }
            1 -> { value as TelnetroException
                Unit }
            2 -> { value as TelnetroException
                Unit }
            3 -> { value as TelnetroException
                Unit }
            4 -> { value as TelnetroException
                Unit }
            // Setting ignoreUnknownKeys makes a Json built from this builder skip input keys that
            // have no matching property. Kind 10 does the same.
            5 -> { (value as JsonBuilder).ignoreUnknownKeys = true
                Unit }
            // The safe cast yields null when the element is not a dispatcher.
            6 -> (value as CoroutineContext.Element) as? CoroutineDispatcher
            7 -> { value as Long
                Unit }
            8 -> { value as List<*>
                Unit }
            9 -> { value as ImeAction
                Unit }
            10 -> { (value as JsonBuilder).ignoreUnknownKeys = true
                Unit }
            11 -> { value as AnimationScope<*, *>
                Unit }
            12 -> { val state = value as SeekableTransitionState<*>

                // Compose's own total-duration observer: only a change in the total duration
                // across the observed call moves the running seek animation or the fraction.
                state.onTotalDurationChanged()
                Unit
            }
            13 -> { (value as () -> Any?).invoke()
                Unit }
            14 -> { AnimationVector1D((value as Float).toFloat()) }
            15 -> { AnimationVector1D((value as Int).toFloat()) }
            // toInt truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
            16 -> { (value as AnimationVector1D).value.toInt() }
            17 -> { AnimationVector1D((value as Dp).value) }
            18 -> { Dp((value as AnimationVector1D).value) }
            19 -> { val packed = value as DpOffset
                // packedValue holds the first float's raw bits in the high 32 bits and the
                // second's in the low 32 bits, and this splits them back out.
                l_2(Float.fromBits((packed.packedValue shr 32).toInt()), Float.fromBits((packed.packedValue and 4294967295L).toInt())) }
            20 -> { val pair = value as l_2
                // The low half is masked because a negative float's raw bits sign-extend when
                // widened to Long and would otherwise overwrite the first value.
                DpOffset((pair.v1.toRawBits().toLong() shl 32) or (pair.v2.toRawBits().toLong() and 4294967295L)) }
            21 -> { val packed = value as Size
                l_2(Float.fromBits((packed.packedValue shr 32).toInt()), Float.fromBits((packed.packedValue and 4294967295L).toInt())) }
            22 -> { val pair = value as l_2
                Size((pair.v1.toRawBits().toLong() shl 32) or (pair.v2.toRawBits().toLong() and 4294967295L)) }
            23 -> { val packed = value as Offset
                l_2(Float.fromBits((packed.packedValue shr 32).toInt()), Float.fromBits((packed.packedValue and 4294967295L).toInt())) }
            24 -> { val pair = value as l_2
                Offset((pair.v1.toRawBits().toLong() shl 32) or (pair.v2.toRawBits().toLong() and 4294967295L)) }
            25 -> { val packed: Long = (value as IntOffset).packedValue
                // IntOffset stores whole numbers, not float bits, so each half is read as an Int
                // and widened. Packed 0x00000003FFFFFFFF gives (3.0, -1.0).
                l_2((packed shr 32).toInt().toFloat(), (packed and 4294967295L).toInt().toFloat()) }
            26 -> { val pair = value as l_2
                // Both coordinates are rounded to the nearest Int. For example, (2.6, -1.4)
                // becomes 3 and -1, and the mask keeps -1 in the low half, giving IntOffset(3,
                // -1).
                IntOffset(((Math.round(pair.v1).toLong() shl 32) or (Math.round(pair.v2).toLong() and 4294967295L))) }
            27 -> { val packed: Long = (value as IntSize).packedValue
                l_2((packed shr 32).toInt().toFloat(), (packed and 4294967295L).toInt().toFloat()) }
            28 -> { val pair = value as l_2
                // Unlike kind 26, this branch clamps negative values to zero. For example, (-0.6,
                // 4.4) rounds to -1 and 4 and is stored as IntSize(0, 4).
                var first: Int = Math.round(pair.v1)
                if (first < 0) {
                    first = 0
                }
                var second: Int = Math.round(pair.v2)
                if (second < 0) {
                    second = 0
                }
                IntSize((second.toLong() and 4294967295L) or (first.toLong() shl 32))
            }
            else -> { val rect = value as Rect
                // Any kind outside 0 to 28, negatives included, lands here and needs a Rect,
                // copied as left, top, right, bottom.
                n_2(rect.left, rect.top, rect.right, rect.bottom) }
        }
    }
}
