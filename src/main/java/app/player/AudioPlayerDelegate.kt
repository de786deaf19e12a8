package app.player

/** The player the media session controller hands playback calls to. */
typealias AudioPlayerDelegate = app.audioplayer.SyncMediaPlayer
