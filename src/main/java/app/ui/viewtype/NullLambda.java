/*
 * A shared, stateless callback that ignores its argument and always returns null.
 */
package app.ui.viewtype;

import app.functions.ResultCallback;

public final class NullLambda implements ResultCallback {
    public static final NullLambda INSTANCE = new NullLambda();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
