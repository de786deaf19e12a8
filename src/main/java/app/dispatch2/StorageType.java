package app.dispatch2;

/**
 * The area of Couchbase Lite a log message comes from; its name tags the message.
 */
public enum StorageType {
    DATABASE, QUERY, REPLICATOR, NETWORK, LISTENER, PEER_DISCOVERY, MULTIPEER
}
