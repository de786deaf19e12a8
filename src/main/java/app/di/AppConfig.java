package app.di;

import network.HttpInterceptor;

import kotlin.text.StringsKt;

public final class AppConfig {

    public static final AppConfig INSTANCE = new AppConfig();

    /** The provider's host, unless the run points the app elsewhere (reader.server: the stand-in servers of stubs/server). */
    public final String getProviderUrl() {
        return System.getProperty("reader.server", "https://provider.pageturn.example");
    }

    /**
     * Always returns null, so callers must handle the absence of an interceptor.
     */
    public final HttpInterceptor getDefaultInterceptor() {
        return null;
    }

    public final String getUserAgent() {
        String property = System.getProperty("http.agent");
        // A missing or blank system agent falls back to the bare product string and never leaves a
        // trailing space.
        if (property != null && !StringsKt.isBlank(property)) {
            return "Pageturn app/1.1.10 (155) " + property;
        }
        return "Pageturn app/1.1.10 (155)";
    }
}
