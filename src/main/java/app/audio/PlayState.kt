package app.audio

/** Whether a player is playing or paused. */
enum class PlayState {
    PLAYING,
    PAUSED,
}
