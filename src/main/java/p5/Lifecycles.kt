package p5

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

typealias o0_2 = ViewModel

typealias n_2 = androidx.lifecycle.Lifecycle.State

typealias m_2 = androidx.lifecycle.Lifecycle.Event

typealias r_2 = androidx.lifecycle.LifecycleOwner

typealias a1_2 = androidx.lifecycle.ViewModelStoreOwner

/** View-model helpers. */
object i0_2 {
    /** The scope of [viewModel]'s coroutines, cancelled when it is cleared. */
    @JvmStatic
    fun f(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope
}
