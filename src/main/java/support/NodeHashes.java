package support;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

/** Stores the composite key hash on the node being emitted. */
public final class NodeHashes {
    private NodeHashes() {
    }

    /** Remembers [keyHash] in the slot table and applies [setter] to the node with [value]. */
    public static void update(int keyHash, Composer composer, int value, Function2 setter) {
        composer.updateRememberedValue(keyHash);
        composer.apply(value, setter);
    }
}
