package semantics

import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.SemanticsPropertyKey

/** A semantics key written with a plain call, as its delegated property would write it. */
class SemanticsValueKey<T>(val key: SemanticsPropertyKey<T>) {
    fun setValue(receiver: SemanticsPropertyReceiver, value: T) {
        receiver[key] = value
    }
}

/** The semantics keys the app writes directly. */
object SemanticsPropertyHolder {
    /** The state description that accessibility services read out. */
    @JvmField
    val stateTextKey = SemanticsValueKey(SemanticsProperties.StateDescription)

    /** The app's own key for a text that a node carries besides its content description. */
    @JvmField
    val extraTextKey = SemanticsPropertyKey<String>("ExtraText")
}
