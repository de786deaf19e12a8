/*
 * Wraps composable content in a lambda that the composer remembers under its group key.
 */
package composablelambda;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

/** Composable content blocks, remembered under their group key. */
public final class ComposableBlocks {
    private ComposableBlocks() {
    }

    public static ComposableLambda remember(int key, Object block, Composer composer) {
        // Tracking is on, so the runtime records the block's reads.
        return ComposableLambdaKt.rememberComposableLambda(key, true, block, composer, 54);
    }
}
