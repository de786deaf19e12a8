package com.telnetro.readingsystem.base

/**
 * What a TtsSynthesizer reports about the utterance it speaks, by utterance id.
 */
interface TtsSynthesizerCallbacks {
    fun onUtteranceBoundary(utteranceId: Int, charIndex: Int, charLength: Int)

    fun onUtterancePaused(utteranceId: Int)

    fun onUtteranceEnd(utteranceId: Int)

    fun onUtteranceError(utteranceId: Int, message: String)
}
