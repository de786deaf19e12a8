package app.dispatch2;

/**
 * Runs the tasks of a collection's change listeners, one at a time and in order.
 */
public interface ClassifierAccess {
    void accept(Runnable task);
}
