/*
 * A shared, stateless callback that ignores its argument and returns null on every call.
 */
package app.ui.viewtype;

import app.functions.ResultCallback;

public final class NullSlotLambda implements ResultCallback {
    public static final NullSlotLambda INSTANCE = new NullSlotLambda();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
