/*
 * Provides a page progression timeline backed by a view channel. The type, page count and visible
 * range are read through timelineData on every access. Because timelineData is a var, assigning a
 * new snapshot changes what these properties report. Each lookup comes in two forms: a suspend
 * function that returns TelnetroResult, and a callback overload. The callback overload starts the
 * suspend work in this scope through launchWithCallbacks. Every suspend lookup calls the channel
 * inside runCatching, so a thrown error reaches the caller as TelnetroResult.Error rather than as
 * an exception.
 */
package app.reader8

import app.bridge2.ViewChannel
import app.bridge2.ViewChannel as ViewChannelImpl
import com.telnetro.core.io.TelnetroResult
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.readingsystem.base.PageProgressionTimeline
import com.telnetro.readingsystem.base.PageProgressionTimelineData
import com.telnetro.readingsystem.base.PageProgressionTimelinePositionData
import com.telnetro.readingsystem.base.PageProgressionTimelineRangeData
import com.telnetro.readingsystem.base.PageProgressionTimelineType
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.InvalidReaderPublicationNavigationItem
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import locator.Locator
import navigation.ReaderPublicationNavigationItemImpl
import util.launchWithCallbacks
import kotlin.coroutines.CoroutineContext

class PageProgressionTimelineImpl(
    @JvmField var timelineData: PageProgressionTimelineData,
    @JvmField val readerViewChannelInteractor: ViewChannel
) : CoroutineScope, PageProgressionTimeline {

    override fun fetchLocatorFromPageIndex(
        pageIndex: Int,
        onSuccess: (Locator) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        // Goes through PageIndexLocatorFetch with kind 1. That object casts this scope back to
        // PageProgressionTimelineImpl and calls the suspend overload below. Kind 0 would instead
        // cast the scope to ReaderContentPositionTimeline, so the value must stay nonzero.
        launchWithCallbacks(this, PageIndexLocatorFetch(this, pageIndex, 1), onSuccess, onError)
    }

    override fun fetchLocatorFromPosition(
        position: PageProgressionTimelinePositionData,
        onSuccess: (Locator) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        // The lambda passes a single argument, so it resolves to the suspend overload rather than
        // calling this callback method again.
        launchWithCallbacks(this, { fetchLocatorFromPosition(position) }, onSuccess, onError)
    }

    override fun fetchPositionFromLocator(
        locator: Locator,
        onSuccess: (PageProgressionTimelinePositionData) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        // As above, the one-argument call inside the lambda selects the suspend overload taking a
        // Locator.
        launchWithCallbacks(this, { fetchPositionFromLocator(locator) }, onSuccess, onError)
    }

    /**
     * Every coroutine launched in this scope is dispatched on the main thread. The context carries
     * no Job, so the scope itself cannot cancel those coroutines as a group.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Computed on each read rather than stored, so the value follows any replacement of
     * timelineData.
     */
    override val timelineType: PageProgressionTimelineType
        get() = timelineData.timelineType

    override val totalNumberOfPages: Int
        get() = timelineData.totalNumberOfPages

    override val visibleTimelineRange: PageProgressionTimelineRangeData
        get() = timelineData.visibleTimelineRange

    override suspend fun fetchLocatorFromPageIndex(pageIndex: Int): TelnetroResult<Locator> {
        // Any failure, including a ClassCastException when the channel is not a ViewChannelImpl,
        // becomes TelnetroResult.Error instead of propagating.
        return runCatching {
            val locator = (readerViewChannelInteractor as ViewChannelImpl).fetchLocatorFromPageIndex(pageIndex)
            TelnetroResult.Success(locator)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }

    override suspend fun fetchLocatorFromPosition(
        position: PageProgressionTimelinePositionData
    ): TelnetroResult<Locator> {
        return runCatching {
            val locator = (readerViewChannelInteractor as ViewChannelImpl).fetchLocatorFromPosition(position)
            TelnetroResult.Success(locator)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }

    override suspend fun fetchPositionFromLocator(
        locator: Locator
    ): TelnetroResult<PageProgressionTimelinePositionData> {
        return runCatching {
            // The locator is wrapped as a WebClientLocation, the same location type used for the
            // navigation item lookup further down.
            val position = (readerViewChannelInteractor as ViewChannelImpl)
                .fetchPositionFromLocator(WebClientLocation.Locator(locator))
            TelnetroResult.Success(position)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }

    override fun fetchPositionFromLocator(
        navigationItem: ReaderPublicationNavigationItem,
        onSuccess: (PageProgressionTimelinePositionData) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        // The one-argument call picks the suspend overload that takes a
        // ReaderPublicationNavigationItem.
        launchWithCallbacks(this, { fetchPositionFromLocator(navigationItem) }, onSuccess, onError)
    }

    override suspend fun fetchPositionFromLocator(
        navigationItem: ReaderPublicationNavigationItem
    ): TelnetroResult<PageProgressionTimelinePositionData> {
        // The throw for a foreign item is caught by runCatching and returned as
        // TelnetroResult.Error.
        return runCatching {
            // Only navigation items created by this reading system can be resolved.
            val item = navigationItem as? ReaderPublicationNavigationItemImpl
                ?: throw InvalidReaderPublicationNavigationItem()
            // Only the item's publication id and navigation item id are sent to the channel, not
            // the item object itself.
            val position = (readerViewChannelInteractor as ViewChannelImpl).fetchPositionFromLocator(
                WebClientLocation.NavigationItem(item.readerPublicationId, item.navigationItemId)
            )
            TelnetroResult.Success(position)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }
}
