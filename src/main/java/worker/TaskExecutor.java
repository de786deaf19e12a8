package worker;

/** WorkManager's task executor, under the name the work trackers use. */
public interface TaskExecutor extends androidx.work.impl.utils.taskexecutor.TaskExecutor {
}
