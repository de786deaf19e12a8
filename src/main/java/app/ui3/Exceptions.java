package app.ui3;

/** Exception helpers. */
public final class Exceptions {
    private Exceptions() {
    }

    /** Records [suppressed] on [target], unless they are the same throwable. */
    public static void addSuppressed(Throwable target, Throwable suppressed) {
        if (target != suppressed) {
            target.addSuppressed(suppressed);
        }
    }

    /** A channel that holds up to [capacity] values; a full one does as [onBufferOverflow] says (suspends when null). */
    public static kotlinx.coroutines.channels.Channel<Object> createCollector(int capacity, kotlinx.coroutines.channels.BufferOverflow onBufferOverflow) {
        return kotlinx.coroutines.channels.ChannelKt.Channel(capacity,
                onBufferOverflow != null ? onBufferOverflow : kotlinx.coroutines.channels.BufferOverflow.SUSPEND, null);
    }
}
