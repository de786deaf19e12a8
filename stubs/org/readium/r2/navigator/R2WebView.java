// Replacement for Readium written for this project: the paginated publication WebView.
package org.readium.r2.navigator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * An {@link R2BasicWebView} laid out in columns one view wide, shown a page at a time.
 * The accessors keep the names that the navigator module gives its internal members.
 */
public class R2WebView extends R2BasicWebView {

    /** Kept for the callers that read it; it carries no state. */
    public static final int c0 = 0;

    private int mCurItem;

    public R2WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Index of the page shown, from 0. */
    public final int getMCurItem$readium_navigator_release() {
        return mCurItem;
    }

    /** Shows page {@code item} by scrolling to it. */
    public final void setMCurItem$readium_navigator_release(int item) {
        mCurItem = item;
        scrollTo(item * getWidth(), 0);
    }

    /** Number of pages: the content width over the view width, rounded up; 0 before layout. */
    public final int getNumPages$readium_navigator_release() {
        int width = getWidth();
        if (width == 0) {
            return 0;
        }
        return (int) Math.ceil(computeHorizontalScrollRange() / (double) width);
    }
}
