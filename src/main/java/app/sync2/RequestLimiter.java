/*
 * Holds a Database and a Limiter constructed with 7, plus a static ReaderColor instance named
 * Companion created when the class loads.
 */
package app.sync2;

import app.callbacks.Limiter;
import app.reader.ui.Database;

public final class RequestLimiter {

    public final Database store;
    public final Limiter limiter;
    public static final ReaderColor Companion = new ReaderColor();

    public RequestLimiter(Database store_) {
        super();
        store = store_;
        limiter = new Limiter(7);
    }
}
