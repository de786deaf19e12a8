/*
 * Packs the drag handle's arguments into DragHandleArgs and runs dragHandleContent through
 * restartArg with the caller's composer. This way the default mask is decoded inside the
 * composable, where MaterialTheme can be read. The one-argument DragHandle is called only when
 * width, height, shape and colour are all missing. Otherwise the missing ones are filled in by
 * hand.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package f1

import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Dp
import selection.restartArg

/**
 * Material's bottom sheet drag handle under the obfuscated name the first commit calls it by, with
 * the caller's composer. Bits 1 to 4 of the default mask leave the width, height, shape and colour
 * at Material's defaults.
 */
object n_2 {
    @JvmStatic
    fun a(modifier: Modifier, width: Float, height: Float, shape: Shape?, color: Long, composer: Composer, changed: Int, defaults: Int) {
        // changed is not used; the lambda is handed 0 as its mask.
        @Suppress("UNCHECKED_CAST")
        restartArg<(DragHandleArgs, Composer, Int) -> Unit>(dragHandleContent)
            .invoke(DragHandleArgs(modifier, width, height, shape, color, defaults), composer, 0)
    }
}

/**
 * Bit 0 of defaults, the modifier's bit, is never tested, so modifier is always used as given.
 */
private class DragHandleArgs(
    val modifier: Modifier,
    val width: Float,
    val height: Float,
    val shape: Shape?,
    val color: Long,
    val defaults: Int,
)

/**
 * For example, defaults = 6 sets bits 1 and 2, so width and height become null and fall back to 32
 * and 4 dp. Shape and colour come from args, and a null shape still falls back.
 */
private val dragHandleContent: @Composable (DragHandleArgs) -> Unit = { args ->
    val defaults = args.defaults
    val width = if (defaults and 2 != 0) null else Dp(args.width)
    val height = if (defaults and 4 != 0) null else Dp(args.height)
    val shape = if (defaults and 8 != 0) null else args.shape
    val color = if (defaults and 16 != 0) null else Color(args.color.toULong())
    if (width == null && height == null && shape == null && color == null) {
        BottomSheetDefaults.DragHandle(args.modifier)
    } else {
        // These fallbacks are written here, not read from BottomSheetDefaults.
        BottomSheetDefaults.DragHandle(
            modifier = args.modifier,
            width = width ?: Dp(32f),
            height = height ?: Dp(4f),
            shape = shape ?: androidx.compose.material3.MaterialTheme.shapes.extraLarge,
            color = color ?: androidx.compose.material3.MaterialTheme.colorScheme.onSurfaceVariant.copy(alpha = 0.4f),
        )
    }
}
