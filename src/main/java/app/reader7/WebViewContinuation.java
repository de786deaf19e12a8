/*
 * Resume frame for the static SyncStatusReporter.setupWebView, keeping the WebView across a
 * suspension.
 */
package app.reader7;

import android.webkit.WebView;

public final class WebViewContinuation extends bk.Continuation {
    public int flags;
    public WebView webView;
    public Object result;

    public WebViewContinuation(app.coroutine2.CoroutineCallback completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Marks this call as a resumption of the suspended function.
        this.flags |= Integer.MIN_VALUE;
        // Re-enters setupWebView with null, relying on this frame's saved WebView and result.
        return SyncStatusReporter.setupWebView(null, this);
    }
}
