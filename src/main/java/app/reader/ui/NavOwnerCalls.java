/*
 * Forwards a back stack entry, saveable state holder and content to navigation-compose's
 * LocalOwnersProvider, along with the caller's composer and changed bits.
 */
package app.reader.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;
import kotlin.jvm.functions.Function2;

/** Calls navigation-compose's LocalOwnersProvider with an explicit composer, which only Java can do. */
final class NavOwnerCalls {
    private NavOwnerCalls() {
    }

    static void localOwnersProvider(NavBackStackEntry entry, SaveableStateHolder stateHolder, Function2 content,
            Composer composer, int changed) {
        // The changed bits go through unchanged, so the caller must lay them out for
        // LocalOwnersProvider's own parameter slots.
        NavBackStackEntryProviderKt.LocalOwnersProvider(entry, stateHolder, content, composer, changed);
    }
}
