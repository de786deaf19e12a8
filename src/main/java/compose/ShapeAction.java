/*
 * Stores a handler, enabled flag, duration and color scheme, and on invoke passes them with the
 * received composer to androidx.media3.session.legacy.b_2.c, returning j0_2.INSTANCE.
 */
package compose;


import app.reader7.ReaderActionHandler;

import data.types.j0_2;

import kk.p;

public final class ShapeAction implements p {
    public final ReaderActionHandler shape;
    public final androidx.compose.material3.ColorScheme style;
    public final long durationMs;
    public final boolean enabled;
    public final int index;

    public ShapeAction(ReaderActionHandler shape, boolean enabled, long durationMs, androidx.compose.material3.ColorScheme style, int index) {
        this.shape = shape;
        this.enabled = enabled;
        this.durationMs = durationMs;
        this.style = style;
        this.index = index;
    }

    @Override
    public Object invoke(Object first, Object second) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) first;
        ((Integer) second).getClass();
        // shape is cast to kotlin Function0, so the ReaderActionHandler given to the constructor
        // must also implement Function0 or this throws ClassCastException; index is passed with
        // its lowest bit set.
        androidx.media3.session.legacy.b_2.c((kotlin.jvm.functions.Function0) this.shape, this.enabled, this.durationMs, this.style, composer, androidx.compose.runtime.b_2.I(this.index | 1));
        return j0_2.INSTANCE;
    }
}
