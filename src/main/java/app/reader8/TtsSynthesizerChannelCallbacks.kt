package app.reader8

import app.bridge2.TtsChannel
import com.telnetro.nativebridge.message.tts.TtsOutgoingNotification
import com.telnetro.readingsystem.base.TtsSynthesizerCallbacks

/**
 * What the synthesizer registered under [synthesizerId] reports about its utterances, sent on to
 * the engine as notifications on the TTS channel.
 */
class TtsSynthesizerChannelCallbacks(
    private val synthesizerId: Int,
    private val channel: TtsChannel,
) : TtsSynthesizerCallbacks {
    override fun onUtteranceBoundary(utteranceId: Int, charIndex: Int, charLength: Int) {
        send(TtsOutgoingNotification.OnUtteranceBoundary(synthesizerId, utteranceId, charIndex, charLength))
    }

    override fun onUtterancePaused(utteranceId: Int) {
        send(TtsOutgoingNotification.OnUtterancePaused(synthesizerId, utteranceId))
    }

    override fun onUtteranceEnd(utteranceId: Int) {
        send(TtsOutgoingNotification.OnUtteranceEnd(synthesizerId, utteranceId))
    }

    override fun onUtteranceError(utteranceId: Int, message: String) {
        send(TtsOutgoingNotification.OnUtteranceError(synthesizerId, utteranceId, message))
    }

    private fun send(notification: TtsOutgoingNotification) {
        channel.bridge().outgoing.sendNotification(notification, channel.channelId)
    }
}

/** The implementation of a content location, under the name the reader publication builds it by. */
typealias ContentLocationImpl = ReaderContentLocation
