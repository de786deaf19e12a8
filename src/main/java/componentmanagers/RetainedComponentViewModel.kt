package componentmanagers

import androidx.lifecycle.ViewModel

/** Keeps an activity's retained component, and its saved-state holder, across configuration changes. */
class RetainedComponentViewModel(
    @JvmField val component: Any,
    @JvmField val holder: SavedStateHandleHolder,
) : ViewModel() {
    override fun onCleared() {
        super.onCleared()
        holder.clear()
    }
}
