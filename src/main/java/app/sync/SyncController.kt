package app.sync

import kotlinx.coroutines.flow.StateFlow

/**
 * A store that keeps its data in step with what it holds on disk, as the sync collector drives it:
 * while its [state] is not [IdleSyncState], each change notice makes it [sync] again. The app's
 * preference stores are the DataStore library's own, which do this themselves, so nothing in the
 * app implements it.
 */
interface SyncController {
    val state: StateFlow<Any?>

    /** Reads the data anew, under the store's lock when [requireLock] is set. */
    suspend fun sync(requireLock: Boolean)
}

/** The state of a store whose data has not been read yet. */
data object IdleSyncState
