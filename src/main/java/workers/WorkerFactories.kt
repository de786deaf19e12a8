package workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerFactory
import androidx.work.WorkerParameters
import injection.FactoryProvider

/**
 * A [WorkerFactory] that creates the workers named in its map (worker class name to the [FactoryProvider] of its
 * [WorkerAssistedFactory]). For any other class it returns null, so WorkManager falls back to its default factory.
 */
class WorkerFactories private constructor(private val factories: Map<Any, Any>) : WorkerFactory() {
    override fun createWorker(
        appContext: Context,
        workerClassName: String,
        workerParameters: WorkerParameters,
    ): ListenableWorker? {
        val provider = factories[workerClassName] as FactoryProvider? ?: return null
        return (provider.get() as WorkerAssistedFactory).create(appContext, workerParameters)
    }

    companion object {
        @JvmStatic
        fun create(factories: Map<Any, Any>): WorkerFactories = WorkerFactories(factories)
    }
}
