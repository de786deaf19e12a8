// Replacement for Couchbase Lite written for this project: the error that the storage and replication layer throws.
package com.couchbase.lite;

/**
 * An error of the replacement's core (store, query, replicator), with a domain and a code.
 * Domains: 1 core, 3 SQLite, 5 network, 6 HTTP/WebSocket (the code is then the HTTP status).
 */
public class LiteCoreException extends Exception {
    public static final int DOMAIN_CORE = 1;
    public static final int DOMAIN_SQLITE = 3;
    public static final int DOMAIN_NETWORK = 5;
    public static final int DOMAIN_WEBSOCKET = 6;

    public static final int CODE_NOT_FOUND = 7;
    public static final int CODE_CONFLICT = 8;
    public static final int CODE_INVALID_PARAMETER = 9;
    public static final int CODE_NOT_OPEN = 11;
    public static final int CODE_IO_ERROR = 12;
    public static final int CODE_INVALID_QUERY = 23;

    public final int domain;
    public final int code;

    public LiteCoreException(int domain, int code, String message) {
        super(message);
        this.domain = domain;
        this.code = code;
    }

    public LiteCoreException(int domain, int code, String message, Throwable cause) {
        super(message, cause);
        this.domain = domain;
        this.code = code;
    }

    public int getDomain() { return domain; }

    public int getCode() { return code; }
}
