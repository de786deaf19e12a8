/*
 * Lets Java code read the back-press dispatcher owner from its composition local, passing the
 * caller's composer explicitly.
 */
package backhandler;

import androidx.activity.OnBackPressedDispatcherOwner;
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner;
import androidx.compose.runtime.Composer;

/** Reads the OnBackPressedDispatcherOwner provided to the composition, if any. */
public final class BackOwnerLocal {
    /**
     * The private constructor means no instances exist; only the static reader is used.
     */
    private BackOwnerLocal() {
    }

    public static OnBackPressedDispatcherOwner current(Composer composer) {
        return LocalOnBackPressedDispatcherOwner.INSTANCE.getCurrent(composer, LocalOnBackPressedDispatcherOwner.$stable);
    }
}
