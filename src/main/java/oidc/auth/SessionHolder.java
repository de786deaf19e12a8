/*
 * Exposes one eagerly created shared instance through INSTANCE and holds no other state.
 */
package oidc.auth;

public final class SessionHolder {
    public static final SessionHolder INSTANCE = new SessionHolder();
}
