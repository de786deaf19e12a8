package foreground

import android.content.Context
import androidx.work.ForegroundUpdater
import androidx.work.ListenableWorker
import androidx.work.impl.model.WorkSpec
import kotlinx.coroutines.guava.await

/** Moves an expedited worker into the foreground before it starts. */
class ForegroundNotifier(private val updater: ForegroundUpdater) {
    suspend fun promote(worker: ListenableWorker, workSpec: WorkSpec, context: Context) {
        val info = worker.foregroundInfoAsync.await()
            ?: throw IllegalStateException(
                "Worker was marked important (" + workSpec.workerClassName + ") but did not provide ForegroundInfo"
            )
        updater.setForegroundAsync(context, worker.id, info).await()
    }
}
