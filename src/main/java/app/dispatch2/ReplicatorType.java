package app.dispatch2;

/**
 * The direction a replicator syncs in: both ways, only pushing local changes, or only pulling remote ones. The core
 * reads the direction from the constant's name.
 */
public enum ReplicatorType {
    PUSH_AND_PULL, PUSH, PULL
}
