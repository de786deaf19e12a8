package app.auth.logout;

import app.auth.session.HttpClient;

import app.function.ResultCallback;

import app.logging.Logger;

/**
 * Adds no behaviour of its own; all of the 401 handling comes from LogoutInterceptor.
 */
public final class AppLogoutInterceptor extends LogoutInterceptor {
    public AppLogoutInterceptor(HttpClient httpClient, Logger crashReporter, ResultCallback resultCallback) {
        super(httpClient, crashReporter, resultCallback);
    }
}
