package com.telnetro.readingsystem.audio

import com.telnetro.readingsystem.base.SyncMediaEngineEventData
import com.telnetro.readingsystem.base.SyncMediaWaitingEngineEventData

/**
 * Listens to an audio player: play and pause, seeks, and waiting for audio.
 */
public interface OnMediaPlayerEventListener {
    public fun onPlay()

    public fun onPaused()

    public fun onSeeking(event: SyncMediaEngineEventData)

    public fun onWaiting(event: SyncMediaWaitingEngineEventData)
}
