/*
 * Holds a Database and a Limiter built with 4, with a static TaskPoolCompanion created when the
 * class loads.
 */
package app.sync2;

import app.callbacks.Limiter;
import app.reader.ui.Database;

public final class TaskPool {
    public final Database store;
    public final Limiter limiter;
    public static final TaskPoolCompanion Companion = new TaskPoolCompanion();

    public TaskPool(final Database store_) {
        super();
        store = store_;
        limiter = new Limiter(4);
    }
}
