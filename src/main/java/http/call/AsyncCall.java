/*
 * Runnable that executes one queued HTTP call on a worker thread and reports the outcome to a
 * Callback. While it runs, the thread takes a name built from the request URL, and the old name is
 * restored afterwards. The call's timeout is entered before the response is fetched, and the
 * dispatcher is told the call finished on every path.
 */
package http.call;

import app.ui3.Exceptions;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicInteger;

import net.Callback;
import net.Response;
import org.readium.r2.shared.util.Url;

import platform.Platform;

public final class AsyncCall implements Runnable {
    public final Call call;
    public final Callback responseCallback;
    public volatile AtomicInteger calls;

    public AsyncCall(Call call, Callback responseCallback) {
        this.call = call;
        this.responseCallback = responseCallback;
        this.calls = new AtomicInteger(0);
    }

    @Override
    public final void run() {
        String threadName = "OkHttp ".concat(((Url) this.call.request.url).toDisplayString());
        Call call = this.call;
        Thread thread = Thread.currentThread();
        String oldName = thread.getName();
        thread.setName(threadName);
        try {
            call.timeout.enter();
            // Set once the response is in hand, so an IOException thrown by onResponse itself is
            // only logged rather than also reported through onFailure.
            boolean signalledCallback = false;
            try {
                Response response = call.getResponse();
                signalledCallback = true;
                this.responseCallback.onResponse(call, response);
            } catch (IOException e) {
                if (signalledCallback) {
                    Platform.log(4, "Callback failure for " + Call.toLoggableString(call), e);
                } else {
                    this.responseCallback.onFailure(call, e);
                }
            } catch (Throwable t) {
                call.cancel();
                if (!signalledCallback) {
                    IOException canceledException = new IOException("canceled due to " + t);
                    Exceptions.addSuppressed(canceledException, t);
                    this.responseCallback.onFailure(call, canceledException);
                }
                throw t;
            } finally {
                // Runs even when the throwable is rethrown, so the dispatcher always learns that
                // this call has ended.
                call.client.dispatcher.finished(this);
            }
        } finally {
            thread.setName(oldName);
        }
    }
}
