package p5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

typealias o0_2 = ViewModel

typealias n_2 = androidx.lifecycle.Lifecycle.State

typealias m_2 = androidx.lifecycle.Lifecycle.Event

typealias r_2 = androidx.lifecycle.LifecycleOwner

typealias a1_2 = androidx.lifecycle.ViewModelStoreOwner

/** A view model store owner that supplies its own default factory and creation extras. */
typealias h_2 = androidx.lifecycle.HasDefaultViewModelProviderFactory

/** View-model helpers. */
object i0_2 {
    /** The scope of [viewModel]'s coroutines, cancelled when it is cleared. */
    @JvmStatic
    fun f(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}

/**
 * The coroutine scope of [a]: it cancels its jobs once the lifecycle is destroyed. [b] registers
 * it with the lifecycle.
 */
class o_2(
    @JvmField val a: androidx.lifecycle.Lifecycle,
    override val coroutineContext: kotlin.coroutines.CoroutineContext,
) : CoroutineScope, androidx.lifecycle.LifecycleEventObserver {
    init {
        if (a.currentState == androidx.lifecycle.Lifecycle.State.DESTROYED) {
            coroutineContext.cancel()
        }
    }

    /** Observes the lifecycle while it is not yet destroyed; otherwise cancels at once. */
    fun b() {
        if (a.currentState >= androidx.lifecycle.Lifecycle.State.INITIALIZED) {
            a.addObserver(this)
        } else {
            coroutineContext.cancel()
        }
    }

    override fun onStateChanged(
        source: androidx.lifecycle.LifecycleOwner,
        event: androidx.lifecycle.Lifecycle.Event,
    ) {
        if (a.currentState <= androidx.lifecycle.Lifecycle.State.DESTROYED) {
            a.removeObserver(this)
            coroutineContext.cancel()
        }
    }
}
