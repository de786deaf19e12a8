// Replacement for Readium written for this project: the WebView that shows a publication resource.
package org.readium.r2.navigator;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * A WebView showing one resource of a publication, reporting to its {@link Listener}.
 */
public class R2BasicWebView extends WebView {

    /** Kept for the callers that read it; it carries no state. */
    public static final int f = 0;

    private Listener listener;

    public R2BasicWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The navigator that this view reports to, or null before one is set. */
    public final Listener getListener() {
        return listener;
    }

    public final void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Receives the events of the view. */
    public interface Listener {
    }
}
