package reader

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import functions.ActionCallback
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * A bottom sheet's animation as a coroutine block: [kind] 3 hides [state], 4 expands it fully,
 * 5 shows it (app.bookmark.SearchLaunchActions launches them from the sheet's drag handle and
 * its dismiss action).
 */
@OptIn(ExperimentalMaterial3Api::class)
class ScopedStateAction(
    private val state: SheetState,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
    private val kind: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        when (kind) {
            3 -> state.hide()
            4 -> state.expand()
            5 -> state.show()
            else -> throw IllegalArgumentException("ScopedStateAction kind $kind is not in this build")
        }
    }
}

/**
 * Runs when the hide of [state] ends, however it ends ([kind] 0): once the sheet is no longer
 * visible, [onHidden] (the sheet's dismiss request) is called.
 */
@OptIn(ExperimentalMaterial3Api::class)
class ContentLocationImpl(
    private val state: SheetState,
    private val onHidden: ActionCallback,
    private val kind: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        when (kind) {
            0 -> if (!state.isVisible) onHidden.invoke()
            else -> throw IllegalArgumentException("ContentLocationImpl kind $kind is not in this build")
        }
    }
}
