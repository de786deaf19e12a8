/*
 * A callback that ignores its argument and always returns null, shared through one instance.
 */
package app.chapters;

import app.functions.ResultCallback;

public final class NullProvider implements ResultCallback {

    public static final NullProvider INSTANCE = new NullProvider();

    @Override 
    public final Object invoke(Object item) {
        return null;
    }

}
