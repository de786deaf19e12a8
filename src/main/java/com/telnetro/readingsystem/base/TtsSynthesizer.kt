package com.telnetro.readingsystem.base

/**
 * Speaks the utterances of a text-to-speech sync media timeline and reports its progress to the
 * callbacks it is initialised with.
 */
interface TtsSynthesizer {
    fun init(callbacks: TtsSynthesizerCallbacks)

    fun addUtterance(speechData: TtsUtteranceData)

    fun play()

    fun pause()

    fun clearAndPause()

    fun setMuted(muted: Boolean)

    fun setPlaybackRate(playbackRate: Double)

    fun setVolume(volume: Double)

    fun destroy()
}
