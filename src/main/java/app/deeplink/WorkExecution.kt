package app.deeplink

import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.work.ListenableWorker
import androidx.work.Logger
import androidx.work.NetworkType
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.guava.await
import work.WorkConstraints

/**
 * The network request that the constraints' network type asks for, null when the work needs no
 * network (the served WorkManager keeps only the type).
 */
fun WorkConstraints.requiredNetworkRequest(): NetworkRequest? {
    val builder = NetworkRequest.Builder().addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    when (requiredNetworkType) {
        NetworkType.NOT_REQUIRED -> return null
        NetworkType.UNMETERED -> builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        NetworkType.NOT_ROAMING -> builder.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING)
        NetworkType.METERED -> builder.removeCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        else -> builder.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
    }
    return builder.build()
}

/** Runs a started worker to its result. */
object WorkExecution {
    @JvmField
    val TAG: String = Logger.tagWithPrefix("WorkerWrapper")

    /** Waits for the worker's result; cancelling the wait cancels the worker's future. */
    suspend fun awaitResult(future: ListenableFuture<ListenableWorker.Result>, worker: ListenableWorker): ListenableWorker.Result =
        try {
            future.await()
        } catch (e: kotlinx.coroutines.CancellationException) {
            Logger.get().debug(TAG, "Work for " + worker.javaClass.name + " was cancelled")
            throw e
        }
}
