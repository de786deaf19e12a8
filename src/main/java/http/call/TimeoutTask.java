/*
 * Async timeout that cancels its call when the deadline passes, so a stalled request is abandoned.
 */
package http.call;

import timeout.AsyncTimeout;

public final class TimeoutTask extends AsyncTimeout {
    public final okhttp3.Call call;

    public TimeoutTask(okhttp3.Call call) {
        this.call = call;
    }

    @Override
    public final void timedOut() {
        this.call.cancel();
    }
}
