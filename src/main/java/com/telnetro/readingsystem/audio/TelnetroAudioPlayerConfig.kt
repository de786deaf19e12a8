/*
 * Bundles what creating an audio player needs; the media session timeline mode defaults to
 * FullTimeline.
 */
package com.telnetro.readingsystem.audio

public data class TelnetroAudioPlayerConfig(
    public val audioTimeline: AudioTimeline,
    public val mediaSessionMetadata: TelnetroMediaSessionMetadata,
    public val mediaCommands: TelnetroMediaCommands,
    public val mediaSessionTimelineMode: MediaSessionTimelineMode = MediaSessionTimelineMode.FullTimeline,
)
