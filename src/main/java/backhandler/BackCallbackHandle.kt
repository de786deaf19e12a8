package backhandler

import androidx.activity.OnBackPressedCallback
import kotlinx.coroutines.CoroutineScope

/** Where a back callback was registered: the composition's key hash and the owner it came from. */
data class BackCallbackInfo(val keyHash: Long, val owner: Any)

/**
 * The back callback of one BackHandler. [onBack] is replaced on recomposition; the callback is
 * registered with a dispatcher while the handler stays in the composition.
 */
class BackCallbackHandle(val scope: CoroutineScope, val info: BackCallbackInfo) : OnBackPressedCallback(true) {
    var onBack: () -> Unit = {}

    override fun handleOnBackPressed() {
        onBack()
    }
}
