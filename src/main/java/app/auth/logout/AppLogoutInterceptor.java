/*
 * A final, concrete LogoutInterceptor that adds no behavior and hands its three dependencies to
 * the base constructor.
 */
package app.auth.logout;

import app.session.refresh.SessionRefresher;

import app.function.ResultCallback;

import app.logging.Logger;

public final class AppLogoutInterceptor extends LogoutInterceptor {
    public AppLogoutInterceptor(SessionRefresher httpClient, Logger crashReporter, ResultCallback resultCallback) {
        super(httpClient, crashReporter, resultCallback);
    }
}
