/*
 * create builds a new app.crashreport.CrashReporter on every call and returns it as a
 * reporting.CrashReporter.
 */
package app.di;

import reporting.CrashReporter;

public final class RepositoryFactory {

    public static final RepositoryFactory INSTANCE = new RepositoryFactory();

    public final CrashReporter create() {
        return new app.crashreport.CrashReporter();
    }
}
