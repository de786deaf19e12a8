package app.audio

/** The engine's audio player. */
internal typealias TelnetroAudioPlayerImpl = AudioPlayerImpl
