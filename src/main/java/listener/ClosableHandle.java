package listener;

/**
 * A handle whose owner releases it with close.
 */
public interface ClosableHandle {
    void close();
}
