/*
 * Receives the playback events of a sync media player: readiness, play, pause and end of playback,
 * seeking, waiting and errors, plus per-segment activity, duration and timeline position. None of
 * the thirteen methods has a default body, so every implementer must override each one.
 */
package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.SyncMediaEngineEventData
import com.telnetro.readingsystem.base.SyncMediaErrorEngineEventData
import com.telnetro.readingsystem.base.SyncMediaReaderViewSynchronizationStateData
import com.telnetro.readingsystem.base.SyncMediaSegmentActiveEngineEventData
import com.telnetro.readingsystem.base.SyncMediaSegmentDurationChangedEngineEventData
import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData
import com.telnetro.readingsystem.base.SyncMediaWaitingEngineEventData

/**
 * Listener for the playback events of a sync media player.
 */
public interface OnSyncMediaPlayerEventListener {
    public fun onEndReached()

    public fun onError(event: SyncMediaErrorEngineEventData)

    public fun onPaused()

    public fun onPlay()

    public fun onReaderViewSynchronizationStateChanged(state: SyncMediaReaderViewSynchronizationStateData)

    public fun onReady()

    /**
     * onSeeking and onSeeked take the same event type, so only the callback, not the event, tells
     * the two apart.
     */
    public fun onSeeked(event: SyncMediaEngineEventData)

    public fun onSeeking(event: SyncMediaEngineEventData)

    public fun onSegmentActive(event: SyncMediaSegmentActiveEngineEventData)

    public fun onSegmentDurationChanged(event: SyncMediaSegmentDurationChangedEngineEventData)

    public fun onSegmentFinished(event: SyncMediaEngineEventData)

    public fun onTimelinePositionChanged(timelinePositionData: SyncMediaTimelinePositionData, i: Int)

    public fun onWaiting(event: SyncMediaWaitingEngineEventData)
}
