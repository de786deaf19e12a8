/*
 * Wraps one content position timeline, known by an integer id, over a channel that resolves
 * locators, positions, ranges and intersection checks for that id. Each query has a suspend form
 * that calls the channel with timelineId and wraps the outcome in TelnetroResult. Each query also
 * has a callback form that passes its suspend form and both callbacks to launchWithCallbacks
 * inside this class's main-dispatcher scope. Navigation items must be ContentLocationItem; their
 * publication id and navigation item id become the location sent to the channel, while locators
 * are sent as Locator locations. Apart from the constructor values, no state is held between
 * calls.
 */
package app.reader8

import app.bridge2.ContentPositionTimelineChannel
import callbacks.launchWithCallbacks
import com.telnetro.core.io.TelnetroResult
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.nativebridge.message.contentpositiontimeline.ContentPositionTimelinePositionResult
import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.telnetro.readingsystem.base.ContentPositionTimelineUnit
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.InvalidReaderPublicationNavigationItem
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import app.locator.SimpleLocatorData
import navigation.ContentLocationItem
import app.document.IntegerRange
import kotlin.coroutines.CoroutineContext

/**
 * timelineId is private and goes into every channel call. length, readerDocuments, serializedData
 * and unit are only stored and exposed through the interface; no method here reads them. The class
 * is its own CoroutineScope, so the callback forms run in the context given below.
 */
class ReaderContentPositionTimeline(
    private val timelineId: Int,
    override val length: Int,
    override val readerDocuments: List<ReaderDocument>,
    override val serializedData: String,
    override val unit: ContentPositionTimelineUnit,
    private val channel: ContentPositionTimelineChannel,
) : ContentPositionTimeline, CoroutineScope {

    // Callbacks are delivered on the main thread.
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    /**
     * Inside the lambda, the one-argument fetchLocator call resolves to the suspend overload, not
     * back to this method, because this one takes three parameters. The same overload resolution
     * applies to every callback form below.
     */
    @Suppress("warnings")
    override fun fetchLocator(index: Int, onSuccess: (result: SimpleLocatorData) -> Unit, onError: (error: TelnetroException) -> Unit) {
        launchWithCallbacks({ fetchLocator(index) }, onSuccess, onError)
    }

    @Suppress("warnings")
    override fun fetchLocatorAsRange(start: Int, end: Int, onSuccess: (result: SimpleLocatorData) -> Unit, onError: (error: TelnetroException) -> Unit) {
        launchWithCallbacks({ fetchLocatorAsRange(start, end) }, onSuccess, onError)
    }

    @Suppress("warnings")
    override fun fetchTimelinePosition(locator: SimpleLocatorData, onSuccess: (result: Int) -> Unit, onError: (error: TelnetroException) -> Unit) {
        launchWithCallbacks({ fetchTimelinePosition(locator) }, onSuccess, onError)
    }

    @Suppress("warnings")
    override fun fetchTimelinePositions(locators: List<SimpleLocatorData>, onSuccess: (result: List<TelnetroResult<Int>>) -> Unit, onError: (error: TelnetroException) -> Unit) {
        launchWithCallbacks({ fetchTimelinePositions(locators) }, onSuccess, onError)
    }

    @Suppress("warnings")
    override fun fetchTimelinePositionsForNavigationItems(navigationItems: List<ReaderPublicationNavigationItem>, onSuccess: (result: List<TelnetroResult<Int>>) -> Unit, onError: (error: TelnetroException) -> Unit) {
        launchWithCallbacks({ fetchTimelinePositionsForNavigationItems(navigationItems) }, onSuccess, onError)
    }

    @Suppress("warnings")
    override fun fetchTimelineRange(locator: SimpleLocatorData, onSuccess: (result: IntegerRange) -> Unit, onError: (error: TelnetroException) -> Unit) {
        launchWithCallbacks({ fetchTimelineRange(locator) }, onSuccess, onError)
    }

    @Suppress("warnings")
    override fun intersectsLocator(locator: SimpleLocatorData, onSuccess: (result: Boolean) -> Unit, onError: (error: TelnetroException) -> Unit) {
        launchWithCallbacks({ intersectsLocator(locator) }, onSuccess, onError)
    }

    /**
     * This callback form differs from the locator overload of fetchTimelineRange only in its
     * parameter type, so the lambda picks the navigation item suspend overload.
     */
    @Suppress("warnings")
    override fun fetchTimelineRange(navigationItem: ReaderPublicationNavigationItem, onSuccess: (result: IntegerRange) -> Unit, onError: (error: TelnetroException) -> Unit) {
        launchWithCallbacks({ fetchTimelineRange(navigationItem) }, onSuccess, onError)
    }

    @Suppress("warnings")
    override fun intersectsLocator(navigationItem: ReaderPublicationNavigationItem, onSuccess: (result: Boolean) -> Unit, onError: (error: TelnetroException) -> Unit) {
        launchWithCallbacks({ intersectsLocator(navigationItem) }, onSuccess, onError)
    }

    @Suppress("warnings")
    override fun fetchTimelinePosition(navigationItem: ReaderPublicationNavigationItem, onSuccess: (result: Int) -> Unit, onError: (error: TelnetroException) -> Unit) {
        launchWithCallbacks({ fetchTimelinePosition(navigationItem) }, onSuccess, onError)
    }

    override suspend fun fetchLocator(index: Int): TelnetroResult<SimpleLocatorData> {
        // All failures, including channel errors, are turned into TelnetroResult.Error instead of
        // being thrown. Each suspend method here keeps that rule, so callers only need to inspect
        // the result.
        return runCatching {
            // The locator the channel returns is wrapped as is, with no check on index here.
            TelnetroResult.Success(channel.fetchLocator(timelineId, index))
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }

    override suspend fun fetchLocatorAsRange(start: Int, end: Int): TelnetroResult<SimpleLocatorData> {
        return runCatching {
            // start and end are passed through unchanged. Nothing here checks that start is at
            // most end.
            TelnetroResult.Success(channel.fetchLocatorAsRange(timelineId, start, end))
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }

    override suspend fun fetchTimelinePosition(locator: SimpleLocatorData): TelnetroResult<Int> {
        return runCatching {
            // The locator is wrapped as a Locator location so the channel can also accept
            // navigation item locations through the same call.
            val position = channel.fetchTimelinePosition(timelineId, WebClientLocation.Locator(locator))
            // The channel's numeric position is narrowed with toInt. A fractional value such as
            // 12.7 would become 12.
            TelnetroResult.Success(position.toInt())
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }

    override suspend fun fetchTimelinePositions(
        locators: List<SimpleLocatorData>,
    ): TelnetroResult<List<TelnetroResult<Int>>> {
        return runCatching {
            // Each locator becomes a Locator location, and the list is copied into an ArrayList
            // before the call. Failures happen at two levels. If the channel call itself fails,
            // the whole result is a single outer Error. Otherwise the outer result is Success, and
            // each entry carries its own outcome. For example, with two locators where only the
            // second cannot be resolved, the result is Success([Success(n), Error(e)]).
            TelnetroResult.Success(channel.fetchTimelinePositions(timelineId, ArrayList<WebClientLocation>(locators.map {
                WebClientLocation.Locator(it)
            })).map {
                // Produces one entry for each result the channel returns, in the channel's order.
                // A per-entry error becomes a TelnetroException built from the message and type
                // the channel reported.
                when (it) {
                    is ContentPositionTimelinePositionResult.Error -> {
                        val exception = TelnetroException(
                            it.errorMessage,
                            it.errorType,
                        )
                        // The error is returned inside this entry's result and not thrown. Because
                        // of that, the outer runCatching does not see it, and the other entries
                        // stay intact.
                        TelnetroResult.Error(exception)
                    }
                    is ContentPositionTimelinePositionResult.Success -> {
                        // it.result is wrapped directly, without the toInt conversion that the
                        // single-position methods apply.
                        TelnetroResult.Success(it.result)
                    }
                }
            })

        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }

    override suspend fun fetchTimelinePositionsForNavigationItems(
        navigationItems: List<ReaderPublicationNavigationItem>,
    ): TelnetroResult<List<TelnetroResult<Int>>> {
        return runCatching {
            // All items are converted before any channel call. The first item that is not a
            // ContentLocationItem throws, so the channel is never called. The whole method then
            // returns an outer Error instead of an error entry for that item. An empty list passes
            // through and reaches the channel as an empty ArrayList.
            val webClientLocations = navigationItems.map { navigationItem ->
                val contentItem =
                    navigationItem as? ContentLocationItem ?: throw InvalidReaderPublicationNavigationItem()
                WebClientLocation.NavigationItem(
                    contentItem.readerPublicationId,
                    contentItem.navigationItemId,
                )
            }
            // Per-entry mapping matches fetchTimelinePositions: results keep the channel's order,
            // and each channel error becomes a TelnetroException built from its message and type.
            TelnetroResult.Success(channel.fetchTimelinePositions(timelineId, ArrayList<WebClientLocation>(webClientLocations)).map {
                when (it) {
                    is ContentPositionTimelinePositionResult.Error -> {
                        val exception = TelnetroException(
                            it.errorMessage,
                            it.errorType,
                        )
                        TelnetroResult.Error(exception)
                    }
                    is ContentPositionTimelinePositionResult.Success -> {
                        TelnetroResult.Success(it.result)
                    }
                }
            })

        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }

    override suspend fun fetchTimelineRange(locator: SimpleLocatorData): TelnetroResult<IntegerRange> {
        return runCatching {
            // The range from the channel is returned without any adjustment or validation.
            val range = channel.fetchTimelineRange(timelineId, WebClientLocation.Locator(locator))
            TelnetroResult.Success(range)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }

    override suspend fun fetchTimelineRange(navigationItem: ReaderPublicationNavigationItem): TelnetroResult<IntegerRange> {
        return runCatching {
            // Any navigation item that is not a ContentLocationItem throws
            // InvalidReaderPublicationNavigationItem. runCatching catches it and returns it as
            // TelnetroResult.Error.
            val contentItem =
                navigationItem as? ContentLocationItem ?: throw InvalidReaderPublicationNavigationItem()
            // The location sent is built only from the content item's readerPublicationId and
            // navigationItemId; no other field of the navigation item reaches the channel.
            val range = channel.fetchTimelineRange(
                timelineId,
                WebClientLocation.NavigationItem(
                    contentItem.readerPublicationId,
                    contentItem.navigationItemId,
                ),
            )
            TelnetroResult.Success(range)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }

    override suspend fun intersectsLocator(locator: SimpleLocatorData): TelnetroResult<Boolean> {
        return runCatching {
            // The channel method is fetchIntersectingLocator, and its value is wrapped as the
            // Boolean result.
            val value = channel.fetchIntersectingLocator(timelineId, WebClientLocation.Locator(locator))
            TelnetroResult.Success(value)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }

    override suspend fun intersectsLocator(navigationItem: ReaderPublicationNavigationItem): TelnetroResult<Boolean> {
        return runCatching {
            // A navigation item of the wrong type gives an Error result here, not false. Callers
            // must tell that apart from a real non-intersection.
            val contentItem =
                navigationItem as? ContentLocationItem ?: throw InvalidReaderPublicationNavigationItem()
            val intersects = channel.fetchIntersectingLocator(
                timelineId,
                WebClientLocation.NavigationItem(
                    contentItem.readerPublicationId,
                    contentItem.navigationItemId,
                ),
            )
            TelnetroResult.Success(intersects)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }

    override suspend fun fetchTimelinePosition(navigationItem: ReaderPublicationNavigationItem): TelnetroResult<Int> {
        return runCatching {
            val contentItem =
                navigationItem as? ContentLocationItem ?: throw InvalidReaderPublicationNavigationItem()
            // Declaring position as Number allows the channel's numeric type to be any Number.
            // toInt below then narrows it the same way as the locator overload does.
            val position: Number = channel.fetchTimelinePosition(
                timelineId,
                WebClientLocation.NavigationItem(
                    contentItem.readerPublicationId,
                    contentItem.navigationItemId,
                ),
            )
            TelnetroResult.Success(position.toInt())
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }
}
