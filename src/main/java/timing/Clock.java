package timing;

/** WorkManager's clock ({@link androidx.work.Clock}), under the name the work trackers use. */
public interface Clock extends androidx.work.Clock {
}
