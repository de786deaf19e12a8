package componentmanagers

import dagger.hilt.android.internal.managers.ApplicationComponentManager
import dagger.hilt.android.internal.managers.ComponentSupplier

/**
 * The application's component manager: builds the singleton component once, on first use, from [supplier].
 */
class ZipReadResult(supplier: ComponentSupplier) {
    private val manager = ApplicationComponentManager(supplier)

    val component: Any
        get() = manager.generatedComponent()
}
