package backdispatch

import androidx.activity.OnBackPressedDispatcher
import backhandler.BackCallbackHandle

/**
 * Where back callbacks get registered. Only the OnBackPressedDispatcher delivers back presses;
 * the navigation-event dispatcher is kept for identity.
 */
class CombinedDispatcher(val eventDispatcher: Any?, val backDispatcher: OnBackPressedDispatcher?) {
    fun add(handle: BackCallbackHandle) {
        backDispatcher?.addCallback(handle)
    }

    fun remove(handle: BackCallbackHandle) {
        handle.remove()
    }

    override fun equals(other: Any?): Boolean =
        other is CombinedDispatcher && other.eventDispatcher == eventDispatcher && other.backDispatcher == backDispatcher

    override fun hashCode(): Int = (eventDispatcher?.hashCode() ?: 0) * 31 + (backDispatcher?.hashCode() ?: 0)
}
