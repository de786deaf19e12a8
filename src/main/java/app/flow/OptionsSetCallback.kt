package app.flow

import app.license.LicenseSession
import app.license.TakeSearchContinuation
import app.reader8.ViewAnnotationLayerImpl
import com.telnetro.nativebridge.message.annotationlayer.AnnotationLayerOutgoingNotification
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions

/**
 * A two-argument callback; [kind] selects what it does with [target]:
 * - 16: the licence check's observer of a [LicenseSession]; newer licence documents replace the
 *   session's own, an error or a cancel leaves them.
 * - 17: a state machine's enter listener, handed the state entered and the event that caused it.
 * - 24: the options setter of the annotations of a [ViewAnnotationLayerImpl]; sends the new
 *   options of the annotation with the given serial number to the web side.
 */
class OptionsSetCallback(private val target: Any?, private val kind: Int) : (Any?, Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?) {
        when (kind) {
            16 -> {
                val documents = p1 as TakeSearchContinuation?
                if (documents != null) {
                    (target as LicenseSession).documents = documents
                }
            }
            17 -> (target as (Any?, Any?) -> Any?).invoke(p1, p2)
            24 -> {
                val layer = target as ViewAnnotationLayerImpl
                // Options set on an annotation of a destroyed layer go nowhere.
                if (layer.destroyed) return
                val options = p1 as ReaderViewAnnotationOptions? ?: ReaderViewAnnotationOptions()
                val notification = AnnotationLayerOutgoingNotification.SetViewAnnotationOptions(layer.layerId, p2 as Int, options)
                layer.channel.bridge.notificationSender.send(notification, layer.channel.channelId)
            }
            else -> throw IllegalArgumentException("No callback of kind $kind")
        }
    }
}
