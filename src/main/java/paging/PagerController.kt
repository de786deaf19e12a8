package paging

/** The pager's state, under the name the tutorial's next-page step takes it by. */
typealias PagerController = androidx.compose.foundation.pager.PagerState
