/*
 * Collects a saved-state handle and a view-model lifecycle through chained setters, then build
 * combines them with the singleton and retained components given at construction into a
 * ViewModelComponentImpl. Both setters must run before build. Their order does not matter, and a
 * second call to either replaces the earlier value.
 */
package builders

import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.ViewModelLifecycle
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import main.RetainedComponentImpl
import main.SingletonComponentImpl
import main.ViewModelComponentImpl

/** Builds the component that creates one view model, with its saved-state handle and lifecycle. */
class ComponentBuilder(
    private val kind: Int,
    private val singletonComponent: SingletonComponentImpl,
    private val retainedComponent: RetainedComponentImpl,
) : ViewModelComponentBuilder {
    private var savedStateHandle: SavedStateHandle? = null
    private var viewModelLifecycle: ViewModelLifecycle? = null

    override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder {
        savedStateHandle = handle
        return this
    }

    override fun viewModelLifecycle(lifecycle: ViewModelLifecycle): ViewModelComponentBuilder {
        viewModelLifecycle = lifecycle
        return this
    }

    override fun build(): ViewModelComponent {
        // build throws IllegalStateException if savedStateHandle was never set, and the lifecycle
        // check below does the same.
        val handle = checkNotNull(savedStateHandle) { "SavedStateHandle must be set" }
        val lifecycle = checkNotNull(viewModelLifecycle) { "ViewModelLifecycle must be set" }
        return ViewModelComponentImpl(singletonComponent, retainedComponent, handle, lifecycle)
    }
}
