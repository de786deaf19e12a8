package app.bridge2

import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.readingsystem.base.TtsSynthesizer

/**
 * The bridge of text-to-speech: the synthesizers registered for TTS timelines, by the id the
 * engine knows them by.
 */
class TtsChannel : BaseBridge() {
    val channelId: NativeBridgeChannelId = NativeBridgeChannelId.TTS

    val synthesizers: MutableMap<Int, TtsSynthesizer> = HashMap()

    var nextSynthesizerId: Int = 1
}
