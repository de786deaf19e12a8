/*
 * Runs work on its Database through ComposeUiHelpers.runInTransaction, with a Limiter built with
 * 2. readLong wraps a WorkSpecQuery for the string and casts the outcome to Long. submit wraps a
 * DispatchLambda carrying this store and the entry. The boolean flags differ: true, false for
 * reads and false, true for submissions.
 */
package app.sync2;

import app.callbacks.DispatchLambda;
import app.callbacks.Limiter;
import app.database2.WorkSpecQuery;
import app.reader.ui.ComposeUiHelpers;
import app.reader.ui.Database;

public final class SessionStore {
    public final Database store;
    public final Limiter limiter;
    public static final ReaderState Companion = new ReaderState();

    public SessionStore(Database store_) {
      store = store_;
      limiter = new Limiter(2);
    }

    public final Long readLong(String str) {
        return (Long)ComposeUiHelpers.runInTransaction(store, true, false, new WorkSpecQuery(str, 4));
    }

    public final void submit(final ChunkEntry entry) {
        ComposeUiHelpers.runInTransaction(store, false, true, new DispatchLambda(26, this, entry));
    }
}
