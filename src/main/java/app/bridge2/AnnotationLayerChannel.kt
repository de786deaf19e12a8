package app.bridge2

import com.telnetro.nativebridge.message.NativeBridgeChannelId

/**
 * An annotation layer of a reader view, as the annotation layer channel keeps it by its id.
 */
interface AnnotationLayerHandler

/**
 * The bridge of the engine's annotation layers: the layers created in reader views, by layer id.
 */
class AnnotationLayerChannel : BaseBridge() {
    val channelId: NativeBridgeChannelId = NativeBridgeChannelId.ANNOTATION_LAYER

    val layers: MutableMap<Int, AnnotationLayerHandler> = HashMap()
}
