/*
 * Callback with no fields that ignores its argument and returns null; INSTANCE holds one copy that
 * callers can share.
 */
package app.reader7;

import callbacks.ResultCallback;

public final class NullResultLambdaOne implements ResultCallback {
    public static final NullResultLambdaOne INSTANCE = new NullResultLambdaOne();

    @Override
    public final Object invoke(Object obj) {
        return null;
    }
}
