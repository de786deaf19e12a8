// Replacement for Couchbase Lite written for this project: the core's log level and domains, written to android.util.Log.
package com.couchbase.lite.internal.core;

import android.util.Log;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

/**
 * Levels and domains are the app's log enums; they are read by name (DEBUG, VERBOSE, INFO, WARNING, ERROR, NONE
 * and DATABASE, QUERY, REPLICATOR, NETWORK, ...), so the core needs no compile-time tie to them.
 */
public final class C4Log {
    public static final int DEBUG = 0;
    public static final int VERBOSE = 1;
    public static final int INFO = 2;
    public static final int WARNING = 3;
    public static final int ERROR = 4;
    public static final int NONE = 5;

    private static volatile C4Log current;

    private volatile int level = WARNING;
    private volatile Set<String> domains = null;

    private C4Log() { }

    /** Creates the core log and makes it the one the core writes to. */
    public static C4Log create() {
        final C4Log log = new C4Log();
        current = log;
        return log;
    }

    /** Sets the level below which core messages are dropped. */
    public void a(Object level) { this.level = levelOf(level); }

    /** Sets the levels the sinks want (the core writes from the lower of the two) and the enabled domains. */
    public void b(Object lowestLevel, Object effectiveLevel, Collection<?> enabledDomains) {
        this.level = Math.min(levelOf(lowestLevel), levelOf(effectiveLevel));
        final Set<String> names = new HashSet<>();
        if (enabledDomains != null) {
            for (Object domain: enabledDomains) { names.add(String.valueOf(domain)); }
        }
        this.domains = names;
    }

    static int levelOf(Object level) {
        if (level == null) { return NONE; }
        switch (String.valueOf(level).toUpperCase(java.util.Locale.ROOT)) {
            case "DEBUG": return DEBUG;
            case "VERBOSE": return VERBOSE;
            case "INFO": return INFO;
            case "WARNING": return WARNING;
            case "ERROR": return ERROR;
            default: return NONE;
        }
    }

    /** Writes a core message when its level and domain are enabled (warnings and errors before any setup). */
    static void log(String domain, int msgLevel, String message, Throwable error) {
        final C4Log log = current;
        final int threshold = (log == null) ? WARNING : log.level;
        final Set<String> enabled = (log == null) ? null : log.domains;
        if ((msgLevel < threshold) && !C4.isDebug()) { return; }
        if (msgLevel >= NONE) { return; }
        if ((enabled != null) && !enabled.contains(domain)) { return; }
        final String tag = "CouchbaseLite/" + domain;
        switch (msgLevel) {
            case DEBUG: Log.d(tag, message, error); break;
            case VERBOSE: Log.v(tag, message, error); break;
            case INFO: Log.i(tag, message, error); break;
            case WARNING: Log.w(tag, message, error); break;
            default: Log.e(tag, message, error); break;
        }
    }
}
