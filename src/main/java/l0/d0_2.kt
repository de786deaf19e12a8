package l0

import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer

/** rememberPagerState under the obfuscated name the first commit calls it by, with the caller's composer. */
object d0_2 {
    /** rememberPagerState(pageCount = pageCount): a pager state at page 0 that reads its page count through [pageCount]. */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun b(pageCount: () -> Int, composer: Composer): PagerState =
        (rememberState as (() -> Int, Composer, Int) -> PagerState).invoke(pageCount, composer, 0)
}

private val rememberState: @Composable (() -> Int) -> PagerState = { pageCount -> rememberPagerState(pageCount = pageCount) }
