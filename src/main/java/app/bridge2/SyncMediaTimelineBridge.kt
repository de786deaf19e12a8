/*
 * Sends sync-media timeline requests to the engine on the SYNC_MEDIA_TIMELINE channel and unwraps
 * the typed replies. Each request method builds an outgoing message keyed by the player id, passes
 * it to bridgeInput.engine.send, awaits the deferred reply and casts it to the matching response
 * type. bridgeInput must be assigned before any of these calls, because BaseBridge leaves it
 * lateinit. getPageAt sends nothing and reads the session's locator cache directly.
 */
package app.bridge2

import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.nativebridge.message.readingsystemengine.SyncMediaDurationChangeData
import com.telnetro.nativebridge.message.syncmedia.SyncMediaIncomingResponse
import com.telnetro.nativebridge.message.syncmedia.SyncMediaOutgoingRequest
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaTimelineRangeData
import app.audio.SyncMediaSetInitialStateResponse
import app.locator.SimpleLocatorData
import app.reader8.ReadingSystemEngineImpl
import app.reader8.SyncMediaPlayerImpl

class SyncMediaTimelineBridge : BaseBridge() {

    var session: ReadingSystemEngineImpl? = null

    val channelId = NativeBridgeChannelId.SYNC_MEDIA_TIMELINE

    suspend fun fetchTimelinePosition(playerId: Int, location: WebClientLocation): SyncMediaTimelinePositionData {
        // send returns a deferred rather than the reply itself, and the coroutine suspends at
        // await until the reply arrives.
        val deferred = bridgeInput.engine.send(
            SyncMediaOutgoingRequest.FetchTimelinePosition(
                timelineId = playerId,
                location = location
            ),
            channelId = channelId
        )
        // A reply of any other type makes this cast throw ClassCastException. The same holds for
        // every method here that awaits a reply.
        return (deferred.await() as SyncMediaIncomingResponse.FetchTimelinePosition).timelinePositionData
    }


    /**
     * Goes the opposite way from fetchTimelinePosition: it turns a timeline position back into a
     * locator.
     */
    suspend fun fetchLocator(playerId: Int, position: SyncMediaTimelinePositionData): SimpleLocatorData {
        val deferred = bridgeInput.engine.send(
            SyncMediaOutgoingRequest.FetchLocator(
                timelineId = playerId,
                timelinePositionData = position
            ),
            channelId = channelId
        )
        return (deferred.await() as SyncMediaIncomingResponse.FetchLocator).locator
    }


    suspend fun fetchTimelineRange(playerId: Int, locator: SimpleLocatorData): SyncMediaTimelineRangeData {
        val deferred = bridgeInput.engine.send(
            SyncMediaOutgoingRequest.FetchTimelineRange(
                timelineId = playerId,
                locator = locator
            ),
            channelId = channelId
        )
        return (deferred.await() as SyncMediaIncomingResponse.FetchTimelineRange).timelineRangeData
    }


    suspend fun setInitialState(
        playerId: Int,
        pausedStateCounter: Int,
        paused: Boolean,
        ready: Boolean,
        timelinePosition: SyncMediaTimelinePositionData,
        durationChanges: List<SyncMediaDurationChangeData>
    ): SyncMediaSetInitialStateResponse {
        // The whole player state goes out in one request. Here the id travels as playerId, while
        // the fetch requests send the same id as timelineId.
        val deferred = bridgeInput.engine.send(
            SyncMediaOutgoingRequest.SetInitialState(
                playerId = playerId,
                pausedStateCounter = pausedStateCounter,
                paused = paused,
                ready = ready,
                timelinePosition = timelinePosition,
                durationChanges = durationChanges
            ),
            channelId = channelId
        )
        val response = deferred.await() as SyncMediaIncomingResponse.SetInitialState
        // Only the seek state id and the approximate elapsed time are passed on.
        return SyncMediaSetInitialStateResponse(
            response.seekStateId,
            response.approximateElapsedTimeMs
        )
    }

    /**
     * Returns null when no session is set. Otherwise it returns the locator cache entry at index,
     * or null if the cache returns null; an entry of another type throws ClassCastException.
     */
    fun getPageAt(index: Int): SyncMediaPlayerImpl? {
        val s = session ?: return null
        return s.state.locatorCache.get(index) as SyncMediaPlayerImpl?
    }
}
