package app.mediasession

import com.telnetro.core.io.ResourceProvider
import com.telnetro.readingsystem.audio.MediaSessionTimelineMode
import com.telnetro.readingsystem.audio.TelnetroMediaCommands
import com.telnetro.readingsystem.audio.TelnetroMediaSessionMetadata

/** The timeline that the media session loads next, handed over from the player before it is prepared. */
object DataStore {
    @JvmField
    var resourceProvider: ResourceProvider? = null

    @JvmField
    var metadata: TelnetroMediaSessionMetadata? = null

    @JvmField
    var commands: TelnetroMediaCommands? = null

    @JvmField
    var timelineMode: MediaSessionTimelineMode? = null
}
