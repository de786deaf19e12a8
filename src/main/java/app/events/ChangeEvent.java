package app.events;

/**
 * A change that a database or replicator hands to its listeners, such as a collection's changed
 * documents.
 */
public interface ChangeEvent {
}
