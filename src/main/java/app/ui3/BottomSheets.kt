/*
 * Turns a flat call that carries the caller's composer, Long-packed colours and a defaults bitmask
 * into a Material 3 modal bottom sheet. modalBottomSheet packs the arguments into SheetArgs and
 * runs the composable sheetContent with the composer it was given. sheetContent unpacks each value
 * into AppHelpers.ModalSheetDialog, using the sheet default wherever the matching defaults bit is
 * set.
 */
package app.ui3

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import selection.restartArg
import sheet.LocalSheetFlag

/**
 * AppHelpers.ModalSheetDialog under the name and calling form the first commit's message sheet uses: the
 * caller's composer, colours packed in Longs, and bit n of [defaults] leaving the n-th parameter (shape 3,
 * contentColor 5, tonalElevation 6, scrimColor 7, contentWindowInsets 8, sheetFlag 9) at its default.
 */
object BottomSheets {
    /**
     * A null modifier becomes the empty Modifier. containerColor has no default bit, so it is
     * always taken from the argument.
     */
    @JvmStatic
    fun modalBottomSheet(
        onDismissRequest: () -> Unit,
        modifier: Modifier?,
        sheetState: Any,
        shape: Shape?,
        containerColor: Long,
        contentColor: Long,
        tonalElevation: Float,
        scrimColor: Long,
        contentWindowInsets: Function2<*, *, *>?,
        sheetFlag: Boolean,
        content: Function3<*, *, *, *>,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val args = SheetArgs(
            onDismissRequest, modifier ?: Modifier, sheetState, shape, containerColor, contentColor, tonalElevation,
            scrimColor, contentWindowInsets, sheetFlag, content, defaults,
        )
        // sheetContent is called as a plain function that takes the args, the passed-in composer
        // and 0 as its change flags.
        @Suppress("UNCHECKED_CAST")
        restartArg<(SheetArgs, Composer, Int) -> Unit>(sheetContent).invoke(args, composer, 0)
    }
}

private class SheetArgs(
    val onDismissRequest: () -> Unit,
    val modifier: Modifier,
    val sheetState: Any,
    val shape: Shape?,
    val containerColor: Long,
    val contentColor: Long,
    val tonalElevation: Float,
    val scrimColor: Long,
    val contentWindowInsets: Function2<*, *, *>?,
    val sheetFlag: Boolean,
    val content: Function3<*, *, *, *>,
    val defaults: Int,
) {
    /**
     * The and binds tighter than !=, so this tests one bit. For example, defaults 552 (8 + 32 +
     * 512) marks shape, contentColor and sheetFlag as default, while bit 6 (64) is clear.
     */
    fun isDefault(bit: Int) = defaults and (1 shl bit) != 0
}

/**
 * toULong keeps the Long's bit pattern, so the packed colours turn back into the same Color. The
 * shape and insets also fall back to the defaults when they are null. Custom insets are called
 * with the composer current inside the dialog.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Suppress("UNCHECKED_CAST")
private val sheetContent: @Composable (SheetArgs) -> Unit = { a ->
    val containerColor = Color(a.containerColor.toULong())
    val insets = a.contentWindowInsets
    AppHelpers.ModalSheetDialog(
        onDismissRequest = a.onDismissRequest,
        modifier = a.modifier,
        sheetState = a.sheetState as SheetState,
        shape = if (a.isDefault(3) || a.shape == null) BottomSheetDefaults.ExpandedShape else a.shape,
        containerColor = containerColor,
        contentColor = if (a.isDefault(5)) contentColorFor(containerColor) else Color(a.contentColor.toULong()),
        tonalElevation = if (a.isDefault(6)) BottomSheetDefaults.Elevation else Dp(a.tonalElevation),
        scrimColor = if (a.isDefault(7)) BottomSheetDefaults.ScrimColor else Color(a.scrimColor.toULong()),
        contentWindowInsets = if (a.isDefault(8) || insets == null) {
            { BottomSheetDefaults.windowInsets }
        } else {
            { (insets as (Composer, Int) -> WindowInsets).invoke(currentComposer, 0) }
        },
        sheetFlag = if (a.isDefault(9)) LocalSheetFlag.current else a.sheetFlag,
    ) {
        // The content lambda gets the sheet's ColumnScope as its receiver, plus the current
        // composer.
        restartArg<(ColumnScope, Composer, Int) -> Any?>(a.content).invoke(this, currentComposer, 0)
    }
}
