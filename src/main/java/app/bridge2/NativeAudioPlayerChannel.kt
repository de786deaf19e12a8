package app.bridge2

import com.telnetro.nativebridge.message.NativeBridgeChannelId

/**
 * The bridge on which native audio players report to the engine.
 */
class NativeAudioPlayerChannel : BaseBridge() {
    val channelId: NativeBridgeChannelId = NativeBridgeChannelId.NATIVE_AUDIO_PLAYER
}
