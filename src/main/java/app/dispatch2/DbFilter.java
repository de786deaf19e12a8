package app.dispatch2;

/**
 * Authenticates a replicator with a Sync Gateway session, by the session's id.
 */
public final class DbFilter {
    public final String sessionId;

    public DbFilter(String sessionId) {
        if (sessionId == null) { throw new IllegalArgumentException("sessionId must not be null"); }
        this.sessionId = sessionId;
    }
}
