/*
 * Routes a Float value and a SimpleLocatorData locator by the Boolean in flag. When flag is true,
 * the locator goes to the kk.l_2 held in callback. When it is false, the float goes to action
 * together with the fixed scale and mode.
 */
package app.reader7;

import app.locator.SimpleLocatorData;
import app.reader.ThreeArgActionRef;
import kk.p;
import data.types.j0_2;

public final class SelectionHandler implements p {
    public final ThreeArgActionRef action;
    public final float scale;
    public final int mode;
    public final androidx.compose.runtime.MutableState flag;
    public final androidx.compose.runtime.MutableState callback;

    public SelectionHandler(ThreeArgActionRef action, float scale, int mode,
                            androidx.compose.runtime.MutableState flag, androidx.compose.runtime.MutableState callback) {
        this.action = action;
        this.scale = scale;
        this.mode = mode;
        this.flag = flag;
        this.callback = callback;
    }

    @Override
    public final Object invoke(Object value, Object locator) {
        // Both casts run before branching. A null or non-Float value fails here even when only the
        // locator would be used.
        float v = (Float) value;
        SimpleLocatorData simpleLocator = (SimpleLocatorData) locator;

        // flag and callback are read at each call, so changes to either MutableState after
        // construction apply to the next invocation.
        boolean isReaderMode = ((Boolean) flag.getValue()).booleanValue();
        if (isReaderMode) {
            kk.l_2 callbackValue = (kk.l_2) callback.getValue();
            callbackValue.invoke(simpleLocator);
        } else {
            float s = this.scale;
            int m = this.mode;
            action.invoke(v, s, m);
        }
        return j0_2.INSTANCE;
    }
}
