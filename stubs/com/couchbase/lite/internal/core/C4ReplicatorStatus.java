// Replacement for Couchbase Lite written for this project: a replicator's state, progress and error.
package com.couchbase.lite.internal.core;

/**
 * Activity levels: 0 stopped, 1 offline, 2 connecting, 3 idle, 4 busy. Error domain 0 means no error; domain 6
 * carries an HTTP status as its code (401: the session is not accepted), domain 5 a network failure
 * (1 connection failed, 2 unknown host, 3 timeout), domain 1 a core failure.
 */
public final class C4ReplicatorStatus {
    public static final int STOPPED = 0;
    public static final int OFFLINE = 1;
    public static final int CONNECTING = 2;
    public static final int IDLE = 3;
    public static final int BUSY = 4;

    private final int activityLevel;
    private final long progressUnitsCompleted;
    private final long progressUnitsTotal;
    private final long progressDocumentCount;
    private final int errorDomain;
    private final int errorCode;
    private final int errorInternalInfo;
    private final String errorMessage;

    public C4ReplicatorStatus(
        int activityLevel,
        long progressUnitsCompleted,
        long progressUnitsTotal,
        long progressDocumentCount,
        int errorDomain,
        int errorCode,
        int errorInternalInfo,
        String errorMessage) {
        this.activityLevel = activityLevel;
        this.progressUnitsCompleted = progressUnitsCompleted;
        this.progressUnitsTotal = progressUnitsTotal;
        this.progressDocumentCount = progressDocumentCount;
        this.errorDomain = errorDomain;
        this.errorCode = errorCode;
        this.errorInternalInfo = errorInternalInfo;
        this.errorMessage = errorMessage;
    }

    public int getActivityLevel() { return activityLevel; }

    public long getProgressUnitsCompleted() { return progressUnitsCompleted; }

    public long getProgressUnitsTotal() { return progressUnitsTotal; }

    public long getProgressDocumentCount() { return progressDocumentCount; }

    public int getErrorDomain() { return errorDomain; }

    public int getErrorCode() { return errorCode; }

    public int getErrorInternalInfo() { return errorInternalInfo; }

    /** The error's text, or null without an error. */
    public String getErrorMessage() { return errorMessage; }

    public boolean hasError() { return errorDomain != 0; }

    @Override
    public String toString() {
        return "C4ReplicatorStatus{level=" + activityLevel + ", progress=" + progressUnitsCompleted + "/" + progressUnitsTotal
            + ", docs=" + progressDocumentCount + ", error=" + errorDomain + "/" + errorCode
            + ((errorMessage == null) ? "" : " " + errorMessage) + "}";
    }
}
