/*
 * Immutable pair of a SessionService and a ComponentName, both fixed at construction and exposed
 * as public final fields.
 */
package app.session;

import android.content.ComponentName;

import remote.SessionService;

public final class SessionToken {
    public final ComponentName componentName;
    public final SessionService session;

    public SessionToken(SessionService session, ComponentName componentName) {
        this.session = session;
        this.componentName = componentName;
    }
}
