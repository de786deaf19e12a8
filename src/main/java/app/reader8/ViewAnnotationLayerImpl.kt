/*
 * Keeps the view annotations of one layer and mirrors each change to the web engine. Each change
 * goes out as an AnnotationLayerOutgoingNotification over the channel's bridge, tagged with the
 * layer id and the channel id. Annotations sit in a map keyed by serial number: the create methods
 * add to it and send CreateViewAnnotations, and the destroy methods send a destroy message, mark
 * annotations destroyed, clear their in-view flag and remove them. Incoming notifications reach
 * onNotification, which looks annotations up in the same map and calls the click or visible-range
 * listeners. Once destroyed is true, the property setters, the destroy methods and
 * refreshAnnotations do nothing, and the create methods throw.
 */
package app.reader8

import app.bridge2.AnnotationLayerChannel
import app.bridge2.AnnotationLayerHandler
import app.flow.OptionsSetCallback
import app.locator.SimpleLocatorData
import app.ui3.nextLayerId
import com.telnetro.nativebridge.message.annotationlayer.AnnotationLayerIncomingNotification
import com.telnetro.nativebridge.message.annotationlayer.AnnotationLayerOutgoingNotification
import com.telnetro.nativebridge.message.annotationlayer.ViewAnnotationDef
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.readingsystem.base.ReaderViewAnnotation
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayer
import com.telnetro.readingsystem.base.ReaderViewAnnotationLayerOptions
import com.telnetro.readingsystem.base.ReaderViewAnnotationOptions
import com.telnetro.readingsystem.exception.ViewAnnotationLayerDestroyedException
import com.telnetro.readingsystem.listener.OnAnnotationClickListener
import com.telnetro.readingsystem.listener.OnAnnotationContextMenuListener
import com.telnetro.readingsystem.listener.OnAnnotationIntersectsVisibleRangeChangedListener

class ViewAnnotationLayerImpl(
    internal val channel: AnnotationLayerChannel
) : ReaderViewAnnotationLayer, AnnotationLayerHandler {
    private var isDestroyed = false

    /**
     * Post-increment of a top-level counter, so if nextLayerId is 5 this layer gets 5 and the next
     * one built gets 6; the id tags every outgoing message and is matched against an annotation's
     * layerIndex in destroyAnnotation.
     */
    val layerId = nextLayerId++
    private val annotations = HashMap<Int, ViewAnnotationImpl>()
    /**
     * The listener lists keep insertion order and hold no duplicates, because each add method
     * checks contains first.
     */
    private val clickListeners = ArrayList<OnAnnotationClickListener>()
    private val contextMenuListeners = ArrayList<OnAnnotationContextMenuListener>()
    private val visibleRangeListeners = ArrayList<OnAnnotationIntersectsVisibleRangeChangedListener>()

    /**
     * One callback, built with this layer, is handed to every annotation this layer creates.
     */
    private val annotationCallback = OptionsSetCallback(this, 24)

    /**
     * Writing true here puts the layer into its closed state; nothing is sent to the web engine
     * when it changes.
     */
    override var destroyed: Boolean
        get() = isDestroyed
        set(value) {
            isDestroyed = value
        }

    override var options: ReaderViewAnnotationLayerOptions = DEFAULT_OPTIONS
        set(value) {
            // Unlike the other two setters, this one stores and sends even when the value equals
            // the current one, so each assignment on a live layer sends SetLayerOptions.
            if (isDestroyed) return

            // The comparison result is ignored.
            value.equals(DEFAULT_OPTIONS)
            field = value

            val notification = AnnotationLayerOutgoingNotification.SetLayerOptions(layerId, value)
            channel.bridge.notificationSender.send(notification, channel.channelId)
        }

    override var defaultAnnotationOptions: ReaderViewAnnotationOptions = ReaderViewAnnotationOptions()
        set(value) {
            // Equal values are dropped, so assigning the current options again sends nothing.
            if (!isDestroyed && field != value) {
                field = value

                val notification = AnnotationLayerOutgoingNotification.SetDefaultViewAnnotationOptions(layerId, value)
                channel.bridge.notificationSender.send(notification, channel.channelId)
            }
        }

    override var visible: Boolean = true
        set(value) {
            // Only a real change is stored and sent: setting false on a visible layer sends
            // SetVisible(layerId, false) once, and a second false sends nothing.
            if (!isDestroyed && field != value) {
                field = value

                val notification = AnnotationLayerOutgoingNotification.SetVisible(layerId, value)
                channel.bridge.notificationSender.send(notification, channel.channelId)
            }
        }

    /**
     * Adding a listener that is already present does nothing, so each listener is called at most
     * once per event.
     */
    override fun addOnAnnotationClickListener(listener: OnAnnotationClickListener) {
        if (clickListeners.contains(listener))
            return

        clickListeners.add(listener)
    }

    override fun addOnAnnotationContextMenuListener(
        listener: OnAnnotationContextMenuListener
    ) {
        if (contextMenuListeners.contains(listener))
            return

        contextMenuListeners.add(listener)
    }

    override fun addOnAnnotationIntersectsVisibleRangeChangedListener(
        listener: OnAnnotationIntersectsVisibleRangeChangedListener
    ) {
        if (visibleRangeListeners.contains(listener))
            return

        visibleRangeListeners.add(listener)
    }

    override fun createAnnotation(
        locator: SimpleLocatorData,
        data: Any?
    ): ReaderViewAnnotation {
        // Checked before anything is built, so a destroyed layer neither registers nor sends the
        // annotation.
        if (isDestroyed) throw ViewAnnotationLayerDestroyedException()
        val annotationCallback = this.annotationCallback
        val layerId = this.layerId
        val annotation = ViewAnnotationImpl(locator, layerId, annotationCallback)

        // customData is left untouched when data is null.
        if (data != null)
            annotation.customData = data

        val serialNumber = annotation.serialNumber
        // The serial number is the key that incoming notifications carry as viewAnnotationId,
        // which is how events find this annotation later.
        annotations[serialNumber] = annotation
        val webClientLocation = WebClientLocation.Locator(locator)

        // A one-element list, so a single annotation goes out in the same CreateViewAnnotations
        // message as the batch path.
        val viewAnnotationDefinitions = arrayOf(
            ViewAnnotationDef(serialNumber, webClientLocation)
        )

        val notification = AnnotationLayerOutgoingNotification.CreateViewAnnotations(
            layerId,
            viewAnnotationDefinitions.toList()
        )
        channel.bridge.notificationSender.send(notification, channel.channelId)

        return annotation
    }

    @Throws(ViewAnnotationLayerDestroyedException::class)
    override fun createAnnotations(locators: List<SimpleLocatorData>): List<ViewAnnotationImpl> {
        if (isDestroyed) throw ViewAnnotationLayerDestroyedException()
        // This local list shadows the map field: this.annotations below is the map, and plain
        // annotations is the list returned.
        val annotations = ArrayList<ViewAnnotationImpl>(locators.size)
        val layerId = this.layerId

        // Each locator gets an annotation and a map entry first, then one message carries all of
        // them; three locators give three map entries and one CreateViewAnnotations with three
        // definitions.
        locators.forEach { locator ->
            val annotation = ViewAnnotationImpl(locator, layerId, annotationCallback)
            this.annotations[annotation.serialNumber] = annotation
            annotations.add(annotation)
        }

        val viewAnnotationDefinitions = annotations.map { annotation ->
            ViewAnnotationDef(annotation.serialNumber, WebClientLocation.Locator(annotation.locator))
        }.toTypedArray()

        // Nothing is sent when no locators were given.
        if (viewAnnotationDefinitions.isEmpty())
            return annotations

        val notification = AnnotationLayerOutgoingNotification.CreateViewAnnotations(
            layerId,
            viewAnnotationDefinitions.toList()
        )
        channel.bridge.notificationSender.send(notification, channel.channelId)

        return annotations
    }

    override fun destroyAllAnnotations() {
        if (isDestroyed) return

        // One DestroyAllViewAnnotations message covers the whole layer; the loop below only
        // updates local state and listeners.
        val notification = AnnotationLayerOutgoingNotification.DestroyAllViewAnnotations(layerId)
        channel.bridge.notificationSender.send(notification, channel.channelId)

        this.annotations.values.forEach { annotation ->
            if (annotation.destroyed) return@forEach
            annotation.destroyed = true

            if (annotation.intersectsVisibleRange) {
                annotation.intersectsVisibleRange = false

                visibleRangeListeners.forEach { listener ->
                    listener.onAnnotationIntersectsVisibleRangeChanged(annotation)
                }
            }
        }

        // The map is cleared after the loop, not inside it, because removing from a HashMap while
        // iterating its values throws ConcurrentModificationException.
        this.annotations.clear()
    }

    override fun destroyAnnotation(
        annotation: ReaderViewAnnotation
    ) {
        // The checks run in order: a destroyed layer returns silently, an annotation already
        // destroyed throws, the cast needs a ViewAnnotationImpl, and then the layer id must match.
        if (isDestroyed) return

        if (annotation.destroyed) {
            throw IllegalArgumentException("View annotation has already been destroyed!")
        }

        val annotationImpl = annotation as ViewAnnotationImpl
        val serialNumber = annotationImpl.serialNumber
        val layerId = annotationImpl.layerIndex

        // An annotation whose layerIndex differs from this layer's id is rejected before any
        // message is sent.
        if (layerId != this.layerId)
            throw IllegalArgumentException("This annotation doesn't belong to this layer")

        val notification = AnnotationLayerOutgoingNotification.DestroyViewAnnotation(layerId, serialNumber)
        channel.bridge.notificationSender.send(notification, channel.channelId)

        // Marks the annotation destroyed and, if it was in view, clears that flag and tells the
        // visible-range listeners that it left the range.
        if (!annotationImpl.destroyed) {
            annotationImpl.destroyed = true
            if (annotationImpl.intersectsVisibleRange) {
                annotationImpl.intersectsVisibleRange = false

                visibleRangeListeners.forEach { listener ->
                    listener.onAnnotationIntersectsVisibleRangeChanged(annotation)
                }
            }
        }

        if (this.annotations.containsKey(serialNumber))
            this.annotations.remove(serialNumber)
    }

    override fun getAnnotations(): List<ReaderViewAnnotation> {
        val annotations = this.annotations.values
        // Returns a new list, so later creates or destroys don't change it and the caller can't
        // alter the map through it.
        return annotations.toList()
    }

    /**
     * Takes a notification the web engine sends about one of this layer's annotations: a click
     * goes to the click listeners, and a change of its intersection with the visible range is
     * kept on the annotation before the listeners hear of it. An annotation that is no longer
     * held here is ignored.
     */
    internal fun onNotification(notification: AnnotationLayerIncomingNotification) {
        when (notification) {
            is AnnotationLayerIncomingNotification.ViewAnnotationClickEvent -> {
                val annotation = annotations[notification.viewAnnotationId] ?: return
                // Iterating a copy lets a listener add or remove listeners during the call without
                // a ConcurrentModificationException.
                clickListeners.toList().forEach { it.onAnnotationClick(annotation, notification.clickEvent) }
            }
            is AnnotationLayerIncomingNotification.ViewAnnotationInView -> {
                val annotation = annotations[notification.viewAnnotationId] ?: return
                // Repeated notifications with the same inView value are dropped, so listeners hear
                // only real changes; starting from false, the sequence true, true, false gives two
                // callbacks.
                if (annotation.intersectsVisibleRange == notification.inView) return
                annotation.intersectsVisibleRange = notification.inView
                visibleRangeListeners.toList().forEach { it.onAnnotationIntersectsVisibleRangeChanged(annotation) }
            }
            // The context menu listener takes no event.
            is AnnotationLayerIncomingNotification.ViewAnnotationContextMenuEvent -> Unit
        }
    }

    override fun refreshAnnotations() {
        if (isDestroyed) return

        // Sends RefreshAnnotations for the whole layer and changes no local state.
        val notification = AnnotationLayerOutgoingNotification.RefreshAnnotations(layerId)
        channel.bridge.notificationSender.send(notification, channel.channelId)
    }

    override fun removeOnAnnotationClickListener(listener: OnAnnotationClickListener) {
        // Removing a listener that was never added leaves the list unchanged.
        clickListeners.remove(listener)
    }

    override fun removeOnAnnotationContextMenuListener(
        listener: OnAnnotationContextMenuListener
    ) {
        contextMenuListeners.remove(listener)
    }

    override fun removeOnAnnotationIntersectsVisibleRangeChangedListener(
        listener: OnAnnotationIntersectsVisibleRangeChangedListener
    ) {
        visibleRangeListeners.remove(listener)
    }

    companion object {
        /**
         * The starting value of options; one instance is shared by every layer.
         */
        val DEFAULT_OPTIONS = ReaderViewAnnotationLayerOptions()
    }
}
