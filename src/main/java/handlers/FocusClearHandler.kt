package handlers

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * The pointer handler of the library search screen: a tap outside the search field ends its
 * focus, through [onFocusChanged] with false. [kind] is the handler index the screen passes.
 */
class FocusClearHandler(
    private val onFocusChanged: (Boolean) -> Unit,
    @Suppress("unused") private val kind: Int,
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(onTap = { onFocusChanged(false) })
    }
}
