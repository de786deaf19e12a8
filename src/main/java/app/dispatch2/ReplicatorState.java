/*
 * Lifecycle states of a replicator; Replicator.onNetworkChange does not attach to the network
 * monitor for OFFLINE.
 */
package app.dispatch2;

public enum ReplicatorState {
    STOPPED,
    OFFLINE,
    CONNECTING,
    IDLE,
    BUSY
}
