/*
 * Exposes one eagerly created shared instance through INSTANCE and holds no other state.
 */
package oidc.auth;

public final class ConfigHolder {
    public static final ConfigHolder INSTANCE = new ConfigHolder();
}
