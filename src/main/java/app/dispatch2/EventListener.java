package app.dispatch2;

import app.events.ChangeEvent;

/**
 * Told of a change, such as a replicator's ReplicatorChange.
 */
public interface EventListener {
    void handleChange(ChangeEvent event);
}
