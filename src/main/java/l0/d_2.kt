package l0

import androidx.compose.foundation.pager.PagerState

/** The pager state the first commit builds under this obfuscated name: at [currentPage], with its page count read through [updatedPageCount]. */
class d_2(currentPage: Int, currentPageOffsetFraction: Float, private val updatedPageCount: () -> Any?) :
    PagerState(currentPage, currentPageOffsetFraction) {
    override val pageCount: Int get() = updatedPageCount() as Int
}
