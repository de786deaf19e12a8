package app.di

import android.content.Context
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.WorkerFactory

object WorkModule {
    /** WorkManager's configuration: workers are created by [workerFactory], so they get their dependencies. */
    @JvmStatic
    fun provideConfiguration(workerFactory: WorkerFactory): Configuration =
        Configuration.Builder().setWorkerFactory(workerFactory).build()

    /** The app's WorkManager, started on demand with the application's configuration. */
    fun provideWorkScheduler(context: Context): WorkManager = WorkManager.getInstance(context)
}
