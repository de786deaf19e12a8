/*
 * Wraps one synchronized-media timeline held on the other side of a bridge, identified by
 * channelId. Plain data (format, duration, media objects, segments) is copied out of the timeline
 * data at construction. Offset and position conversion is done locally from the segment durations.
 * Locator and position lookups go to the bridge and come back as a success or error result. The
 * callback overloads run those suspend lookups as coroutines in this object's own scope.
 */
package app.reader8

import app.bridge2.SyncMediaTimelineBridge
import app.locator.SimpleLocatorData
import app.navigation.ContentLocationItem
import callbacks.launchWithCallbacks
import com.telnetro.core.io.TelnetroResult
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.base.SyncMediaFormat
import com.telnetro.readingsystem.base.SyncMediaSegmentData
import com.telnetro.readingsystem.base.SyncMediaTimeline
import com.telnetro.readingsystem.base.SyncMediaTimelineData
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.InvalidReaderPublicationNavigationItem
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlin.coroutines.CoroutineContext

class MediaTimeline(
    val channelId: Int,
    internal val timelineData: SyncMediaTimelineData,
    private val channel: SyncMediaTimelineBridge
) : SyncMediaTimeline, CoroutineScope {
    /**
     * The scope's context is the main dispatcher, so coroutines launched from this object start on
     * the main thread.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override val syncMediaFormat: SyncMediaFormat = timelineData.syncMediaFormat
    override var approximateDurationMs: Int = timelineData.approximateDurationMs
        private set
    override val readerPublicationDefaultLocatorUrl: String = timelineData.readerPublicationDefaultLocatorUrl
    override val mediaObjects = timelineData.mediaObjects
    /**
     * Copied into a new list, so later changes to the list inside timelineData do not show here.
     */
    override val segments: List<SyncMediaSegmentData> = ArrayList(timelineData.segments)

    override fun fetchLocator(
        position: SyncMediaTimelinePositionData,
        onSuccess: (SimpleLocatorData) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        // Inside the lambda, the one-argument call resolves to the suspend overload below, not
        // back to this method.
        launchWithCallbacks({
            fetchLocator(position)
        }, onSuccess, onError)
    }

    override fun fetchTimelinePosition(
        locator: SimpleLocatorData,
        onSuccess: (SyncMediaTimelinePositionData) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        launchWithCallbacks({
            fetchTimelinePosition(locator)
        }, onSuccess, onError)
    }

    override fun fetchTimelineRange(
        locator: SimpleLocatorData,
        onSuccess: (SyncMediaTimelineRangeData) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        launchWithCallbacks({
            fetchTimelineRange(locator)
        }, onSuccess, onError)
    }

    override fun fetchTimelinePosition(
        navigationItem: ReaderPublicationNavigationItem,
        onSuccess: (SyncMediaTimelinePositionData) -> Unit,
        onError: (TelnetroException) -> Unit
    ) {
        launchWithCallbacks({
            fetchTimelinePosition(navigationItem)
        }, onSuccess, onError)
    }

    /**
     * Sums the durations of all segments before the position's segment and adds the offset within
     * it. For example, with segment durations 1000, 2000 and 1500, position (2, 300) gives 1000 +
     * 2000 + 300 = 3300.
     */
    override fun getApproximateOffsetMs(position: SyncMediaTimelinePositionData): Int {
        // Negative indices clamp to the timeline start.
        if (position.segmentIndex < 0) {
            return 0
        }

        // Any index past the last segment, including segments.size, maps to the whole approximate
        // duration.
        if (position.segmentIndex > this.segments.lastIndex) {
            return this.approximateDurationMs
        }

        var offset = 0
        for (i in 0 until position.segmentIndex) {
            offset += this.segments[i].approximateDurationMs
        }

        return offset + position.offsetWithinSegmentMs
    }

    /**
     * This is the inverse of getApproximateOffsetMs. It walks the segments, subtracting each
     * duration until the remainder fits inside one. For example, with durations 1000, 2000 and
     * 1500, 3300 becomes 2300 at index 1, then 300 at index 2, giving (2, 300).
     */
    override fun getTimelinePositionFromApproximateOffsetMs(approximateOffsetMs: Int): SyncMediaTimelinePositionData {
        if (approximateOffsetMs <= 0) {
            return SyncMediaTimelinePositionData(0, 0)
        }

        var remainingOffset = approximateOffsetMs
        var index = 0
        for (segment in this.segments) {
            // Strict less-than: an offset exactly equal to a segment's length lands at offset 0 of
            // the next segment.
            if (remainingOffset < segment.approximateDurationMs) {
                return SyncMediaTimelinePositionData(index, remainingOffset)
            }

            remainingOffset -= segment.approximateDurationMs
            index++
        }

        // Clamp to end of timeline.
        return SyncMediaTimelinePositionData(this.segments.size, 0)
    }

    /**
     * Any throwable from the bridge becomes an error result, so callers of this and the other
     * suspend lookups never see an exception.
     */
    override suspend fun fetchLocator(data: SyncMediaTimelinePositionData): TelnetroResult<SimpleLocatorData> {
        return try {
            TelnetroResult.Success(
                this@MediaTimeline.channel.fetchLocator(this@MediaTimeline.channelId, data)
            )
        } catch (exception: Throwable) {
            TelnetroResult.Error(exception.toTelnetroException())
        }
    }

    /**
     * Both position lookups use the same bridge method and differ only in the location wrapper
     * passed.
     */
    override suspend fun fetchTimelinePosition(locator: SimpleLocatorData): TelnetroResult<SyncMediaTimelinePositionData> {
        return try {
            TelnetroResult.Success(
                this@MediaTimeline.channel.fetchTimelinePosition(this@MediaTimeline.channelId, WebClientLocation.Locator(locator))
            )
        } catch (exception: Throwable) {
            TelnetroResult.Error(exception.toTelnetroException())
        }
    }

    override suspend fun fetchTimelineRange(locator: SimpleLocatorData): TelnetroResult<SyncMediaTimelineRangeData> {
        return try {
            TelnetroResult.Success(
                this@MediaTimeline.channel.fetchTimelineRange(this@MediaTimeline.channelId, locator)
            )
        } catch (exception: Throwable) {
            TelnetroResult.Error(exception.toTelnetroException())
        }
    }

    override suspend fun fetchTimelinePosition(navigationItem: ReaderPublicationNavigationItem): TelnetroResult<SyncMediaTimelinePositionData> {
        return try {
            // Only content location items carry the publication and navigation item ids the bridge
            // needs. Others throw here, and the catch below turns that into an error result.
            if (navigationItem !is ContentLocationItem) {
                throw InvalidReaderPublicationNavigationItem()
            }
            TelnetroResult.Success(
                this@MediaTimeline.channel.fetchTimelinePosition(this@MediaTimeline.channelId, WebClientLocation.NavigationItem(navigationItem.readerPublicationId, navigationItem.navigationItemId))
            )
        } catch (exception: Throwable) {
            TelnetroResult.Error(exception.toTelnetroException())
        }
    }
}

/** The name the publications give the timelines they create. */
typealias SyncMediaTimelineImpl = MediaTimeline
