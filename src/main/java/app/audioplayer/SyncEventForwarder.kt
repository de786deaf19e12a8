/*
 * Relays playback events to each listener in engine.listeners. Most callbacks pass their event
 * object unchanged to the same callback on every listener, in iteration order. The collection is
 * read again at each event, so listeners added to or removed from the engine take effect from the
 * next event. No state is kept besides the engine reference.
 */
package app.audioplayer

import com.telnetro.readingsystem.base.SyncMediaEngineEventData
import com.telnetro.readingsystem.base.SyncMediaErrorEngineEventData
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationStateData
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationWaitBehavior
import com.telnetro.readingsystem.base.SyncMediaSegmentActiveEngineEventData
import com.telnetro.readingsystem.base.SyncMediaSegmentDurationChangedEngineEventData
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaWaitingEngineEventData
import com.telnetro.readingsystem.listener.OnSyncMediaPlayerEventListener

internal class SyncEventForwarder(private val engine: NativeAudioPlayer) : OnSyncMediaPlayerEventListener {
    override fun onEndReached() {
        // Nothing here catches exceptions, so a listener that throws keeps the listeners after it
        // from hearing this event.
        for (listener in engine.listeners) {
            listener.onEndReached()
        }
    }

    /**
     * The error event is forwarded as it is; playback is neither stopped nor reset here.
     */
    override fun onError(event: SyncMediaErrorEngineEventData) {
        for (listener in engine.listeners) {
            listener.onError(event)
        }
    }

    override fun onPaused() {
        for (listener in engine.listeners) {
            listener.onPaused()
        }
    }

    override fun onPlay() {
        for (listener in engine.listeners) {
            listener.onPlay()
        }
    }

    override fun onReaderViewSynchronizationStateChanged(state: SyncMediaReaderViewSynchronizationStateData) {
        // The state and the configured wait behavior are read but not acted upon
        state.synchronized
        val waitBehavior: SyncMediaReaderViewSynchronizationWaitBehavior = engine.options.readerViewSynchronizationWaitBehavior
    }

    override fun onReady() {
        for (listener in engine.listeners) {
            listener.onReady()
        }
    }

    /**
     * onSeeking and onSeeked reach listeners in the order the source raises them; no seeking flag
     * is tracked here.
     */
    override fun onSeeked(event: SyncMediaEngineEventData) {
        for (listener in engine.listeners) {
            listener.onSeeked(event)
        }
    }

    override fun onSeeking(event: SyncMediaEngineEventData) {
        for (listener in engine.listeners) {
            listener.onSeeking(event)
        }
    }

    override fun onSegmentActive(event: SyncMediaSegmentActiveEngineEventData) {
        return
    }

    override fun onSegmentDurationChanged(event: SyncMediaSegmentDurationChangedEngineEventData) {
        for (listener in engine.listeners) {
            listener.onSegmentDurationChanged(event)
        }
    }

    override fun onSegmentFinished(event: SyncMediaEngineEventData) {
        return
    }

    /**
     * Both arguments pass through as received; the Int is neither read nor changed here.
     */
    override fun onTimelinePositionChanged(timelinePositionData: SyncMediaTimelinePositionData, i: Int) {
        for (listener in engine.listeners) {
            listener.onTimelinePositionChanged(timelinePositionData, i)
        }
    }

    override fun onWaiting(event: SyncMediaWaitingEngineEventData) {
        for (listener in engine.listeners) {
            listener.onWaiting(event)
        }
    }
}
