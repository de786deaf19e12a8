package app.deeplink

import android.content.Context
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.utils.taskexecutor.TaskExecutor

/** What a worker's run needs: its work request, the task executor and the application context. */
class WorkRunner(val context: Context, val workSpec: WorkSpec, val taskExecutor: TaskExecutor)
