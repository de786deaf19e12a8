package e8

import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import java.lang.ref.WeakReference
import java.util.UUID

/**
 * The saveable-state id of one back stack entry (ComposeUiHelpers.BindViewModelStore): [b] is kept in the
 * entry's saved state, so it outlives configuration changes and process death; when the entry is cleared,
 * the state saved under it is removed from the holder in [c].
 */
class a_2(handle: SavedStateHandle) : ViewModel() {
    @JvmField
    val b: UUID = handle.get<UUID>(ID_KEY) ?: UUID.randomUUID().also { handle[ID_KEY] = it }

    @JvmField
    var c: WeakReference<SaveableStateHolder>? = null

    override fun onCleared() {
        super.onCleared()
        c?.get()?.removeState(b)
        c?.clear()
    }

    private companion object {
        const val ID_KEY = "SaveableStateHolder_BackStackEntryKey"
    }
}
