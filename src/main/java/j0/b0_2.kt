package j0

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** rememberLazyListState under the obfuscated name the first commit calls it by, with the caller's composer. */
object b0_2 {
    /**
     * rememberLazyListState(firstVisibleItemIndex, firstVisibleItemScrollOffset); bits 1 and 2 of
     * [defaults] leave each at 0.
     */
    @JvmStatic
    @Suppress("UNCHECKED_CAST", "UNUSED_PARAMETER")
    fun a(firstVisibleItemIndex: Int, firstVisibleItemScrollOffset: Int, composer: Composer, changed: Int, defaults: Int): LazyListState {
        val index = if (defaults and 1 != 0) 0 else firstVisibleItemIndex
        val offset = if (defaults and 2 != 0) 0 else firstVisibleItemScrollOffset
        return (rememberState as (Int, Int, Composer, Int) -> LazyListState).invoke(index, offset, composer, 0)
    }
}

private val rememberState: @Composable (Int, Int) -> LazyListState = { index, offset -> rememberLazyListState(index, offset) }
