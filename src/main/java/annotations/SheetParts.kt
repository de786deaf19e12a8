@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package annotations

import androidx.compose.material3.SheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.IntSize

/**
 * Writes the measured size of the options button into [state] (kind 7), as a packed offset
 * (width, height): the options callback places its menu by it.
 */
class SizeCapture(val state: MutableState<Any?>, val kind: Int) : (Any?) -> Unit {
    override fun invoke(size: Any?) {
        val measured = size as IntSize
        state.value = a2.e_2(
            (measured.width.toFloat().toRawBits().toLong() shl 32) or (measured.height.toFloat().toRawBits().toLong() and 0xffffffffL),
        )
    }
}

/** Scales the pulsing dot by the animated [scale] (kind 1). */
class PulseLayer(val scale: State<Float>, val kind: Int) : (Any?) -> Unit {
    override fun invoke(layer: Any?) {
        val scope = layer as GraphicsLayerScope
        scope.scaleX = scale.value
        scope.scaleY = scale.value
    }
}

/** Hides the sheet, then reports it dismissed (kind 1). */
@Suppress("UNUSED_PARAMETER")
fun SheetDismissTask(sheetState: SheetState, onDismiss: () -> Unit, continuation: Any?, kind: Int): suspend () -> Unit = {
    sheetState.hide()
    onDismiss()
}

/** Where the colour menu opens (kind 2): the packed window offset [anchorOffset] it was given. */
class ColorMenuAnchor(val anchorOffset: Long, val kind: Int) : () -> Offset {
    override fun invoke(): Offset =
        Offset(Float.fromBits((anchorOffset shr 32).toInt()), Float.fromBits(anchorOffset.toInt()))
}
