/*
 * Implements Android's webkit ValueCallback so that a string delivered to it is handed on to the
 * stored continuation through resumeWith, either as is or turned into a Boolean. The int given to
 * the constructor picks the mode: 0 forwards the string unchanged, and any other value sends TRUE
 * or FALSE.
 */
package app.bridge;

import android.webkit.ValueCallback;

import sk.t_2;

import wk.h_2;

public final class WebViewValueCallback implements ValueCallback {
    public final int variant;
    public final h_2 continuation;

    public WebViewValueCallback(h_2 continuation, int i) {
        this.variant = i;
        this.continuation = continuation;
    }

    @Override
    public final void onReceiveValue(Object obj) {
        h_2 cancellableContinuation;
        Object value;
        int i = this.variant;
        h_2 continuation = this.continuation;
        switch (i) {
            case 0:
                String str = (String) obj;
                // In both modes the value is passed on only when continuation.w() returns true;
                // otherwise the callback does nothing.
                if (continuation.w()) {
                    continuation.resumeWith(str);
                    break;
                }
                break;
            default:
                String str2 = (String) obj;
                if (continuation.w()) {
                    // A null string always gives FALSE. Otherwise TRUE is sent only when t_2.A0
                    // returns true for the string, "OK" and false.
                    if (str2 != null && t_2.A0(str2, "OK", false)) {
                        cancellableContinuation = continuation;
                        value = Boolean.TRUE;
                    } else {
                        cancellableContinuation = continuation;
                        value = Boolean.FALSE;
                    }
                    cancellableContinuation.resumeWith(value);
                    break;
                }
                break;
        }
    }
}
