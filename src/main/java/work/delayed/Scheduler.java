package work.delayed;

/** WorkManager's scheduler ({@link androidx.work.impl.Scheduler}), which the delayed-work tracker hands due work to. */
public interface Scheduler extends androidx.work.impl.Scheduler {
}
