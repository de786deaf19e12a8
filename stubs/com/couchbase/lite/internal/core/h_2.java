// Replacement for Couchbase Lite written for this project: the call that stores one received cookie in a database.
package com.couchbase.lite.internal.core;

import com.couchbase.lite.LiteCoreException;

public final class h_2 implements C4NativePeer.CheckedFunction {
    private final C4Database db;
    private final String url;
    private final String setCookie;
    private final boolean acceptParentDomain;

    public h_2(C4Database db, String url, String setCookie, boolean acceptParentDomain) {
        this.db = db;
        this.url = url;
        this.setCookie = setCookie;
        this.acceptParentDomain = acceptParentDomain;
    }

    @Override
    public Object apply(C4NativePeer peer) throws LiteCoreException {
        db.setCookie(url, setCookie, acceptParentDomain);
        return null;
    }
}
