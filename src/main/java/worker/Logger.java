package worker;

/** WorkManager's log tags ({@link androidx.work.Logger}), under the name the work trackers use. */
public final class Logger {
    private Logger() {
    }

    /** The tag WorkManager logs [tag] under. */
    public static String create(String tag) {
        return androidx.work.Logger.tagWithPrefix(tag);
    }
}
