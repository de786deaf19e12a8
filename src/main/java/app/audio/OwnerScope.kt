package app.audio

import com.telnetro.readingsystem.base.SyncMediaTimelinePositionData

/** The timeline position that playback was last at; a new player delegate starts from it. */
class OwnerScope {
    var position: SyncMediaTimelinePositionData = SyncMediaTimelinePositionData(0, 0)
}
