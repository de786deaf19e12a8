package lazylist

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.Saver

/** The scroll state of a lazy list. */
typealias ListState = LazyListState

/** The saver that keeps a list's scroll position across recreation. */
val LazyListState.Companion.saver: Saver<LazyListState, *> get() = LazyListState.Saver

/** List states held in the calling group's slots, for code that passes its composer by hand. */
object ListStates {
    /**
     * The list state remembered at this point of the composition, created at [firstVisibleItemIndex]
     * and [firstVisibleItemScrollOffset] the first time. Bit 0 of [defaults] leaves the index at 0,
     * bit 1 the offset.
     */
    @JvmStatic
    fun remember(
        firstVisibleItemIndex: Int,
        firstVisibleItemScrollOffset: Int,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ): LazyListState {
        val remembered = composer.rememberedValue()
        if (remembered !== Composer.Empty) return remembered as LazyListState
        val state = LazyListState(
            if (defaults and 1 != 0) 0 else firstVisibleItemIndex,
            if (defaults and 2 != 0) 0 else firstVisibleItemScrollOffset,
        )
        composer.updateRememberedValue(state)
        return state
    }
}
