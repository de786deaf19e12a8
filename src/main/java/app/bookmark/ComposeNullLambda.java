/*
 * A single shared ResultCallback that ignores its argument and always returns null.
 */
package app.bookmark;

import functions.ResultCallback;

public final class ComposeNullLambda implements ResultCallback {
    public static final ComposeNullLambda INSTANCE = new ComposeNullLambda();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
