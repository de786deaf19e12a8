package app.webview;

import android.graphics.PointF;

/**
 * A touch event as the page script reports it: whether the page prevented its default handling, where it
 * started, where it is now, its offset, and whether it hit an interactive element.
 */
public final class TouchEventData {
    public final boolean defaultPrevented;
    public final PointF start;
    public final PointF current;
    public final PointF offset;
    public final boolean interactiveElement;

    public TouchEventData(boolean defaultPrevented, PointF start, PointF current, PointF offset, boolean interactiveElement) {
        this.defaultPrevented = defaultPrevented;
        this.start = start;
        this.current = current;
        this.offset = offset;
        this.interactiveElement = interactiveElement;
    }
}
