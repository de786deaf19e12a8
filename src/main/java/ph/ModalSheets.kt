/*
 * Calls Material3's ModalBottomSheet from raw arguments: colours come as packed Long values and
 * the elevation as a Float in dp. A defaults mask keeps chosen parameters at Material's default:
 * bit n, counted from onDismissRequest as bit 0, stands for the n-th parameter. A composable
 * lambda resolves each argument and is invoked with the caller's composer, so the sheet is
 * composed into the caller's composition.
 */
@file:OptIn(ExperimentalMaterial3Api::class)

package ph

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.contentColorFor
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import selection.restartArg

/** Material3's ModalBottomSheet under the obfuscated name the first commit calls it by. */
object h0_2 {
    /**
     * ModalBottomSheet(onDismissRequest, modifier, sheetState, shape, containerColor, contentColor,
     * tonalElevation, scrimColor, dragHandle, content), composed with the caller's [composer]. Bit n of
     * [defaults] leaves the n-th of these parameters at Material's default (bit 9 stands for [unused]).
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun d(
        onDismissRequest: () -> Unit,
        modifier: Modifier?,
        sheetState: SheetState?,
        shape: Shape?,
        containerColor: Long,
        contentColor: Long,
        tonalElevation: Float,
        scrimColor: Long,
        dragHandle: Function2<*, *, *>?,
        unused: Boolean,
        content: Function3<*, *, *, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        // Bit n set means default. For example, defaults = 48 sets bits 4 and 5, so the container
        // becomes BottomSheetDefaults.ContainerColor and the content colour becomes
        // contentColorFor of it. Modifier, sheet state and shape also fall back when they are
        // null.
        fun isDefault(bit: Int) = defaults and (1 shl bit) != 0
        // The container colour is resolved first because the default content colour is derived
        // from it.
        val sheet: @Composable () -> Unit = {
            val container = if (isDefault(4)) BottomSheetDefaults.ContainerColor else Color(containerColor.toULong())
            ModalBottomSheet(
                onDismissRequest = onDismissRequest,
                modifier = if (isDefault(1) || modifier == null) Modifier else modifier,
                sheetState = if (isDefault(2) || sheetState == null) rememberModalBottomSheetState() else sheetState,
                shape = if (isDefault(3) || shape == null) BottomSheetDefaults.ExpandedShape else shape,
                containerColor = container,
                contentColor = if (isDefault(5)) contentColorFor(container) else Color(contentColor.toULong()),
                tonalElevation = if (isDefault(6)) BottomSheetDefaults.Elevation else Dp(tonalElevation),
                scrimColor = if (isDefault(7)) BottomSheetDefaults.ScrimColor else Color(scrimColor.toULong()),
                dragHandle = if (isDefault(8)) {
                    { BottomSheetDefaults.DragHandle() }
                } else {
                    // This cast is unchecked. With bit 8 clear, a null handle passes through, and
                    // ModalBottomSheet then shows no drag handle.
                    dragHandle as (@Composable () -> Unit)?
                },
                content = restartArg<@Composable ColumnScope.() -> Unit>(content),
            )
        }
        (sheet as (Composer, Int) -> Unit).invoke(composer, 1)
    }
}
