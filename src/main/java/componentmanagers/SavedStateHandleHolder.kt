package componentmanagers

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras

/**
 * Holds the creation extras of the activity that owns a retained component, until the saved-state handle is
 * first asked for. [extras] is set again by each new activity instance and cleared when it is destroyed.
 */
class SavedStateHandleHolder(@JvmField var extras: CreationExtras?) {
    /** False when the holder was made without extras, i.e. the activity is not a ComponentActivity. */
    @JvmField
    val extendsComponentActivity: Boolean = extras != null

    private var handle: SavedStateHandle? = null

    val savedStateHandle: SavedStateHandle
        get() {
            check(extendsComponentActivity) {
                "Activity that does not extend ComponentActivity cannot use SavedStateHandle"
            }
            handle?.let { return it }
            val currentExtras = checkNotNull(extras) {
                "The first access to SavedStateHandle should happen between super.onCreate() and super.onDestroy()"
            }
            return currentExtras.createSavedStateHandle().also {
                handle = it
                extras = null
            }
        }

    fun clear() {
        extras = null
    }
}
