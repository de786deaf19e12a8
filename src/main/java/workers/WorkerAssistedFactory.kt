package workers

import android.content.Context
import androidx.work.ListenableWorker
import androidx.work.WorkerParameters

/** Creates one worker class with its injected dependencies, given the parts WorkManager supplies. */
fun interface WorkerAssistedFactory {
    fun create(appContext: Context, parameters: WorkerParameters): ListenableWorker
}
