package q1;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** The obfuscated helpers that make composable lambdas. */
public final class h_2 {
    private h_2() {
    }

    /** rememberComposableLambda: the tracked lambda for [key], remembered in the current composition. */
    public static b_2 e(int key, Object block, Composer composer) {
        return new b_2(ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 0));
    }
}
