/*
 * Pairs a Database with a Limiter built with 5, and exposes a static FlowQueueCompanion created
 * once when the class initializes.
 */
package app.sync2;

import app.callbacks.Limiter;
import app.reader.ui.Database;

public final class FlowQueue {

    public final Database store;
    public final Limiter limiter;
    public static final FlowQueueCompanion Companion;
    
    public FlowQueue(Database store_) {
        super();
        store = store_;
        limiter = new Limiter(5);
    }

    static {
        Companion = new FlowQueueCompanion();
    }
}
