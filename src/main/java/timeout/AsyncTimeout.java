package timeout;

/**
 * Okio's watchdog timeout, under the name the HTTP calls extend it by: timedOut runs on the
 * watchdog thread when a guarded operation takes too long.
 */
public class AsyncTimeout extends okio.AsyncTimeout {
}
