@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.bookmark

import androidx.compose.material3.SheetState
import functions.ActionCallback
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/**
 * The launched form of [DelayedAction] that SearchLaunchActions starts: the sheet is hidden first,
 * and [content] runs once hiding returns. [selector] names the launching call site; each runs the
 * same body.
 */
class DelayedAction(
    private val state: SheetState,
    private val content: ActionCallback,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
    @JvmField val selector: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        DelayedAction(state) { content.invoke() }
    }
}
