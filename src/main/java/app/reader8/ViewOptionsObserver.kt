/*
 * Acts as a Kotlin property delegate whose type code picks which view setting is pushed to the web
 * view, over the owner's viewChannel. Code 0 holds a ReaderViewOptions and sends SetViewOptions
 * after every assignment. Codes 1 and 2 hold Booleans and, after an assignment that changes the
 * value, send SetContentSelectionEnabled or SetContentDocumentEventHandlersEnabled. Code 3 acts in
 * beforeChange instead: it sends SetRefreshOnResizeEnabled and allows the write only when the
 * value differs, so an equal value is never stored.
 */
package app.reader8

import com.telnetro.nativebridge.message.view.ViewOutgoingNotification
import com.telnetro.readingsystem.base.ReaderViewOptions
import kotlin.properties.ObservableProperty
import kotlin.reflect.KProperty

@Suppress("UNCHECKED_CAST")
internal class ViewOptionsObserver<T : Any> private constructor(
    val type: Int,
    initialValue: T,
    val owner: ReaderViewImpl
) : ObservableProperty<T>(initialValue) {

    /**
     * Builds the options observer with type 0; afterChange casts the value back to
     * ReaderViewOptions, so T has to be that type.
     */
    constructor(options: ReaderViewOptions, owner: ReaderViewImpl) : this(0, options as T, owner)

    // Boolean-valued observers start out enabled.
    constructor(owner: ReaderViewImpl, type: Int) : this(type, true as T, owner)

    override fun beforeChange(property: KProperty<*>, oldValue: T, newValue: T): Boolean {
        when (type) {
            3 -> {
                val newRefresh = newValue as Boolean
                val oldRefresh = oldValue as Boolean

                if (newRefresh != oldRefresh) {
                    val viewChannel = owner.viewChannel
                    val notification = ViewOutgoingNotification.SetRefreshOnResizeEnabled(newRefresh)
                    viewChannel.bridge.notificationSender.send(notification, viewChannel.channelId)
                    // The message goes out before the new value is stored, because beforeChange
                    // runs ahead of the write; returning true then lets the write happen.
                    return true
                }

                return false
            }

            else -> {
                // Other codes accept every write, as ObservableProperty does by default.
                return super.beforeChange(property, oldValue, newValue)
            }
        }
    }

    override fun afterChange(property: KProperty<*>, oldValue: T, newValue: T) {
        when (type) {
            // Sent on every assignment, even when the new options equal the old ones, unlike the
            // Boolean cases.
            0 -> {
                val newOptions = newValue as ReaderViewOptions

                val viewChannel = owner.viewChannel
                val notification = ViewOutgoingNotification.SetViewOptions(newOptions)
                viewChannel.bridge.notificationSender.send(notification, viewChannel.channelId)
            }

            1 -> {
                val newSelectionOption = newValue as Boolean
                val oldSelectionOption = oldValue as Boolean

                if (newSelectionOption != oldSelectionOption) {
                    val viewChannel = owner.viewChannel
                    val notification = ViewOutgoingNotification.SetContentSelectionEnabled(newSelectionOption)
                    viewChannel.bridge.notificationSender.send(notification, viewChannel.channelId)
                }
            }

            2 -> {
                val newEventHandlersOption = newValue as Boolean
                val oldEventHandlersOption = oldValue as Boolean

                if (newEventHandlersOption != oldEventHandlersOption) {
                    val viewChannel = owner.viewChannel
                    val notification = ViewOutgoingNotification.SetContentDocumentEventHandlersEnabled(newEventHandlersOption)
                    viewChannel.bridge.notificationSender.send(notification, viewChannel.channelId)
                }
            }

            else -> {
                // Codes other than 0, 1 and 2 send nothing after a change; code 3 has already
                // acted before it.
                super.afterChange(property, oldValue, newValue)
            }
        }
    }
}
