@file:OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)

package grid

import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import selection.CapturedContent
import selection.restartArg

/** What the grid knows of a laid-out item. */
typealias GridItemInfo = LazyGridItemInfo

/** A measured grid item: its size packed as width in the high 32 bits and height in the low. */
interface MeasuredGridItem {
    val size: Long
}

/** The column spec a grid's slots come from (a kind-23 [CapturedContent]: columns, horizontal arrangement). */
class SlotsCache(val spec: CapturedContent) {
    val columns: GridCells get() = spec.a as GridCells
}

private class GridArgs(
    val modifier: Modifier,
    val state: LazyGridState?,
    val columns: GridCells,
    val contentPadding: PaddingValues,
    val fling: FlingBehavior?,
    val userScrollEnabled: Boolean,
    val vertical: Arrangement.Vertical,
    val horizontal: Arrangement.Horizontal,
    val content: LazyGridScope.() -> Unit,
)

private val gridContent: @Composable (GridArgs) -> Unit = { args ->
    LazyVerticalGrid(
        columns = args.columns,
        modifier = args.modifier,
        state = args.state ?: rememberLazyGridState(),
        contentPadding = args.contentPadding,
        reverseLayout = false,
        verticalArrangement = args.vertical,
        horizontalArrangement = args.horizontal,
        flingBehavior = args.fling ?: ScrollableDefaults.flingBehavior(),
        userScrollEnabled = args.userScrollEnabled,
        content = args.content,
    )
}

/**
 * The vertical lazy grid of b_2.t, with the caller's composer: the columns come from [slots]; the
 * overscroll effect is the platform's own, which the served grid applies.
 */
object GridLayouts {
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    @JvmStatic
    fun layout(
        modifier: Modifier?, state: LazyGridState?, slots: SlotsCache, contentPadding: PaddingValues?, fling: FlingBehavior?,
        userScrollEnabled: Boolean, overscroll: OverscrollEffect?, vertical: Arrangement.Vertical?, horizontal: Arrangement.Horizontal?,
        content: (Any?) -> Unit, composer: Composer, changed: Int, changed1: Int,
    ) {
        val args = GridArgs(
            modifier ?: Modifier, state, slots.columns, contentPadding ?: PaddingValues(0.dp), fling, userScrollEnabled,
            vertical ?: Arrangement.Top, horizontal ?: Arrangement.Start, content as LazyGridScope.() -> Unit,
        )
        restartArg<(GridArgs, Composer, Int) -> Unit>(gridContent).invoke(args, composer, 0)
    }
}
