/*
 * Wraps ComposableLambda0.INSTANCE once, at class initialization, in an untracked composable
 * lambda with a fixed key, shared through the static field.
 */
package app.reader2;

import androidx.compose.runtime.internal.ComposableLambda;

public final class ComposableLambdaHolder {
    public static final ComposableLambdaHolder INSTANCE = new ComposableLambdaHolder();
    public static final ComposableLambda composableLambda;

    static {
        ComposableLambda0 lambda = ComposableLambda0.INSTANCE;
        composableLambda = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-91331245, false, lambda);
    }
}
