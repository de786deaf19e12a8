package app.bridge2

import com.telnetro.nativebridge.message.NativeBridgeChannelId

/**
 * The bridge on which the engine asks the app's resource provider for publication content.
 */
class ContentBridge : BaseBridge() {
    val channelId: NativeBridgeChannelId = NativeBridgeChannelId.RESOURCE_PROVIDER
}
