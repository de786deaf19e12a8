package app.engine

/**
 * The playback service's state of the player, from which a new player delegate is set up: paused
 * or asked to play, completed, waiting, and the session it plays in.
 */
data class SyncMediaPlayerState(
    val paused: Boolean,
    val playRequested: Boolean,
    val completed: Boolean,
    val waiting: Boolean,
    val session: Session,
    val approximateElapsedTimeMs: Int,
    val atEnd: Boolean,
    val playbackRate: Double,
    val volume: Double,
    val muted: Boolean,
) {
    /** The playback session of the state. */
    data class Session(val id: Int)
}
