package text;

import java.util.ArrayDeque;

/**
 * Reuses string builders per thread: {@link #borrow} hands out an empty builder, {@link #release} takes it back
 * and gives its text.
 */
public final class BuilderPool {
    private static final int MAX_POOLED = 4;
    private static final ThreadLocal<ArrayDeque<StringBuilder>> POOL = ThreadLocal.withInitial(ArrayDeque::new);

    private BuilderPool() {
    }

    /** An empty builder, reused when this thread released one before. */
    public static StringBuilder borrow() {
        StringBuilder builder = POOL.get().pollFirst();
        return (builder != null) ? builder : new StringBuilder();
    }

    /** The text of {@code builder}, which goes back to this thread's pool and must not be used afterwards. */
    public static String release(StringBuilder builder) {
        String text = builder.toString();
        builder.setLength(0);
        ArrayDeque<StringBuilder> pool = POOL.get();
        if (pool.size() < MAX_POOLED) {
            pool.addFirst(builder);
        }
        return text;
    }
}
