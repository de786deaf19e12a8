/*
 * Adapts one shared (Any?) -> Any? lambda type to Compose callbacks that share a single
 * MutableState: depending on caseId, invoke either stores the argument, or a value built from it,
 * in state, or reads a value held in state and uses it. Many cases turn a node's layout
 * coordinates into an anchor point above the node, at its vertical centre or at its bottom edge.
 * They pack that point as two raw float bit patterns in one Long and hand it to
 * JavaHelpers.storeOffset together with state. Cases that read state cast its current value to the
 * type they need, so state must already hold a value of that type.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.compose.lambda

import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.runtime.MutableState
import app.geometry.PackedOffset
import app.layout.ContentLocationImpl
import app.layout.NodeCoordinates
import app.publication.util.InputFieldState
import app.reader2.BottomSheetVisibility
import app.style.StyledTextOptions
import app.util.JavaHelpers

/**
 * Shared one-argument callback writing into or reading from [state]; [caseId] selects the behaviour.
 * Offsets are packed as x in the high 32 bits and y in the low 32 bits (raw float bits).
 */
class StateCallbackAdapter(
    val state: MutableState<Any?>,
    val caseId: Int,
) : (Any?) -> Any? {

    /**
     * Returns Unit except in case 1, which returns a Boolean, and case 5, which returns a Float;
     * any caseId outside 0..24 is handled like cases 6, 20 and 21.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (caseId) {
            0 -> {
                val coordinates = p1 as NodeCoordinates
                // positionOf yields both coordinates in one Long; shr 32 followed by toInt
                // recovers the float bits of x, and Float.fromBits turns them back into a float.
                val x = Float.fromBits((ContentLocationImpl.positionOf(coordinates) shr 32).toInt())
                // Vertical centre above the node's top edge.
                val y = Float.fromBits((ContentLocationImpl.positionOf(coordinates) and 0xffffffffL).toInt()) -
                    (packedSize(coordinates) and 0xffffffffL).toInt() / 2
                // Worked example: a top at 100f and a height of 40 give y = 100 - 20 = 80f. The
                // height is halved in integer arithmetic, so a height of 41 also gives 20.
                val xBits = x.toRawBits().toLong()
                // y is masked because toLong sign-extends: a negative y has its sign bit set, and
                // without the mask the extended ones would overwrite x in the high half. x needs
                // no mask, since shl 32 discards its upper half.
                JavaHelpers.storeOffset((y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32), state)
                Unit
            }
            1 -> {
                val newState = p1 as BottomSheetVisibility
                // Returns true for any state other than Hidden without reading state; for Hidden
                // it returns the stored Boolean, for example false when state holds false.
                newState != BottomSheetVisibility.Hidden || state.value as Boolean
            }
            2 -> {
                val offset = p1 as PackedOffset
                // Packs the offset's own x and y, with no adjustment, in the same layout as the
                // computed anchors.
                JavaHelpers.storeOffset((offset.x.toRawBits().toLong() shl 32) or (offset.y.toRawBits().toLong() and 0xffffffffL), state)
                Unit
            }
            3 -> {
                val coordinates = p1 as NodeCoordinates
                val position = ContentLocationImpl.positionOf(coordinates)
                val size = packedSize(coordinates)
                val x = Float.fromBits((position shr 32).toInt())
                // Vertical centre of the node.
                val y = Float.fromBits((position and 0xffffffffL).toInt()) + (size and 0xffffffffL).toInt() / 2
                // Worked example: a top at 100f and a height of 40 give y = 120f; cases 7, 18 and
                // 24 compute the same centre point.
                JavaHelpers.storeOffset((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL), state)
                Unit
            }
            4 -> {
                val text = p1 as String
                val fieldState = state.value as InputFieldState
                // Keeps the other fields of the current InputFieldState and replaces only the
                // text; state must already hold an InputFieldState or the cast throws. Case 23 is
                // the same.
                state.value = fieldState.copyWithValue(text)
                Unit
            }
            5 -> {
                val progression = p1 as Float
                // state must hold a function taking a Float; its result must be a Number, which is
                // converted to the Float this case returns.
                val read = state.value as Function1<Float, Any?>
                (read.invoke(progression) as Number).toFloat()
            }
            6 -> {
                val coordinates = p1 as NodeCoordinates
                // Stores the raw coordinates themselves; cases 20, 21 and the default branch do
                // the same.
                state.value = coordinates
                Unit
            }
            7 -> {
                val coordinates = p1 as NodeCoordinates
                val position = ContentLocationImpl.positionOf(coordinates)
                val size = packedSize(coordinates)
                val x = Float.fromBits((position shr 32).toInt())
                val y = Float.fromBits((position and 0xffffffffL).toInt()) + (size and 0xffffffffL).toInt() / 2
                JavaHelpers.storeOffset((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL), state)
                Unit
            }
            8 -> {
                val text = p1 as String
                // Replaces whatever state held with a new InputFieldState, so unlike case 4 it
                // needs no prior value; case 22 is the same.
                state.value = InputFieldState(text)
                Unit
            }
            9 -> {
                val abandoned = p1 as Boolean
                state.value = abandoned
                Unit
            }
            10 -> {
                val offset = p1 as PackedOffset
                // The offset is only checked for type; any PackedOffset sets state to true, and
                // case 11 does the same.
                state.value = true
                Unit
            }
            11 -> {
                val offset = p1 as PackedOffset
                state.value = true
                Unit
            }
            12 -> {
                val coordinates = p1 as NodeCoordinates
                val x = Float.fromBits((ContentLocationImpl.positionOf(coordinates) shr 32).toInt())
                // Bottom edge of the node.
                val y = Float.fromBits((ContentLocationImpl.positionOf(coordinates) and 0xffffffffL).toInt()) +
                    (packedSize(coordinates) and 0xffffffffL).toInt()
                // Worked example: a top at 100f and a height of 40 give y = 140f; case 19 computes
                // the same bottom-edge point.
                val xBits = x.toRawBits().toLong()
                JavaHelpers.storeOffset((y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32), state)
                Unit
            }
            13 -> {
                val boldString = p1 as StyledTextOptions
                // Stores the bold variant when isBold is set and the regular one otherwise.
                val value = when {
                    boldString.isBold -> boldString.bold
                    else -> boldString.regular
                }
                state.value = value
                Unit
            }
            14 -> {
                val loadError = p1 as List<*>
                state?.value = loadError
                Unit
            }
            15 -> {
                val next = p1 as PackedOffset
                val read = state.value as Function1<PackedOffset, Any?>
                // state must hold a function taking a PackedOffset; its return value is discarded.
                read.invoke(next)
                Unit
            }
            16 -> {
                val blocked = p1 as Boolean
                state.value = blocked
                Unit
            }
            17 -> {
                val openUri = p1 as Uri
                val context = state.value as Context
                // state must hold a Context. The URI is opened with an ACTION_VIEW intent, and
                // Android throws ActivityNotFoundException if no activity can handle it.
                context.startActivity(Intent(Intent.ACTION_VIEW, openUri))
                Unit
            }
            18 -> {
                val coordinates = p1 as NodeCoordinates
                val position = ContentLocationImpl.positionOf(coordinates)
                val size = packedSize(coordinates)
                val x = Float.fromBits((position shr 32).toInt())
                val y = Float.fromBits((position and 0xffffffffL).toInt()) + (size and 0xffffffffL).toInt() / 2
                JavaHelpers.storeOffset((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL), state)
                Unit
            }
            19 -> {
                val coordinates = p1 as NodeCoordinates
                val x = Float.fromBits((ContentLocationImpl.positionOf(coordinates) shr 32).toInt())
                val y = Float.fromBits((ContentLocationImpl.positionOf(coordinates) and 0xffffffffL).toInt()) +
                    (packedSize(coordinates) and 0xffffffffL).toInt()
                val xBits = x.toRawBits().toLong()
                JavaHelpers.storeOffset((y.toRawBits().toLong() and 0xffffffffL) or (xBits shl 32), state)
                Unit
            }
            20 -> {
                val coordinates = p1 as NodeCoordinates
                state.value = coordinates
                Unit
            }
            21 -> {
                val coordinates = p1 as NodeCoordinates
                state.value = coordinates
                Unit
            }
            22 -> {
                val text = p1 as String
                state.value = InputFieldState(text)
                Unit
            }
            23 -> {
                val text = p1 as String
                val fieldState = state.value as InputFieldState
                state.value = fieldState.copyWithValue(text)
                Unit
            }
            24 -> {
                val coordinates = p1 as NodeCoordinates
                val position = ContentLocationImpl.positionOf(coordinates)
                val size = packedSize(coordinates)
                val x = Float.fromBits((position shr 32).toInt())
                val y = Float.fromBits((position and 0xffffffffL).toInt()) + (size and 0xffffffffL).toInt() / 2
                JavaHelpers.storeOffset((x.toRawBits().toLong() shl 32) or (y.toRawBits().toLong() and 0xffffffffL), state)
                Unit
            }
            else -> {
                val coordinates = p1 as NodeCoordinates
                state.value = coordinates
                Unit
            }
        }
    }

}

/** The node's size, packed as Compose packs an IntSize: the width in the high 32 bits, the height in the low 32. */
private fun packedSize(coordinates: NodeCoordinates): Long =
    (coordinates.size.width.toLong() shl 32) or (coordinates.size.height.toLong() and 0xffffffffL)
