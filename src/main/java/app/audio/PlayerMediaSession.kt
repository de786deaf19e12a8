package app.audio

import com.telnetro.readingsystem.audio.TelnetroMediaSession

/** The media session of an audio player, through which the player is controlled from outside the app. */
internal class PlayerMediaSession(val player: AudioPlayerImpl) : TelnetroMediaSession
