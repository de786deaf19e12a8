/*
 * Stores every reported range and page list on the owner. For a non-null range it restarts the job
 * that resolves a canonical locator for sliderListener, or calls onDragListener(null) when there
 * is none, and then checks bookmarks. After that, owner.state gates the seek job: NAVIGATING
 * returns before the seek job starts, while SETTLING resets to IDLE and continues.
 */
package app.reader7

import android.util.Log
import com.telnetro.readingsystem.base.VisiblePage
import com.telnetro.readingsystem.listener.OnVisibleContentChangedListener
import kotlinx.coroutines.launch

class SliderNavigationListener(private val owner: SliderNavigation) : OnVisibleContentChangedListener {
    override fun onVisibleRangeChanged(range: oa.b_2) {
        owner.locator = range
        range?.let { locator ->
            owner.sliderListener?.let { sliderListener ->
                owner.timerJob?.cancel()
                owner.timerJob = owner.scope.launch {
                    val info = owner.readerView.getCanonicalLocator(locator)
                    owner.locationInfo = owner.getLocationIdentifiers(info)
                    sliderListener.onLocationChanged(info)
                }
            } ?: owner.onDragListener(null)
            owner.findBookmarkOnPage(locator)
            when (owner.state) {
                SliderNavigationState.IDLE -> { }
                SliderNavigationState.NAVIGATING -> {
                    Log.d("SliderNavigation", "onVisibleRangeChanged: SKIPPED — slider navigation in progress")
                    // This return skips only the seek job; the locator job and the bookmark lookup
                    // above have already run.
                    return
                }
                SliderNavigationState.SETTLING -> {
                    owner.state = SliderNavigationState.IDLE
                    Log.d("SliderNavigation", "onVisibleRangeChanged: slider navigation settled, accepting update")
                }
            }
            owner.seekJob?.cancel()
            owner.seekJob = owner.scope.launch {
                owner.localPos = owner.readerView.progressiveLocationsForPage(locator)
                owner.onPositionShown(locator)
            }
        }
    }

    override fun onVisiblePagesChanged(visiblePages: List<VisiblePage>) {
        owner.visiblePages = visiblePages
    }
}
