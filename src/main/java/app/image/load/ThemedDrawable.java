/*
 * An immutable holder that pairs a Drawable with a visibility flag, a reader state callback and a
 * text label. Each field is final and set once in the constructor, without null checks.
 */
package app.image.load;

import android.graphics.drawable.Drawable;

import reader.ReaderStateCallback;

@SuppressWarnings("WeakerAccess")
public final class ThemedDrawable {
    public final Drawable drawable;
    public final boolean visible;
    public final ReaderStateCallback state;
    public final String label;

    public ThemedDrawable(Drawable drawable, boolean visible, ReaderStateCallback state, String label) {
        this.drawable = drawable;
        this.visible = visible;
        this.state = state;
        this.label = label;
    }
}
