/*
 * Shared composable body that draws nothing; it only calls skipToGroupEnd when the low two changed
 * bits equal 2 and the composer is skipping.
 */
package app.reader2;

import data.types.Unit;

import functions.Function2;

public final class ComposableLambda0 implements Function2 {
    public static final ComposableLambda0 INSTANCE = new ComposableLambda0();

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) composerObject;
        int changed = ((Number) changedObject).intValue();
        // For example changed = 2 gives 2 & 3 = 2, so the group may be skipped; changed = 3 does
        // not.
        boolean shouldRun = (changed & 3) != 2;
        int flag = changed & 1;
        androidx.compose.runtime.Composer composerImpl = (androidx.compose.runtime.Composer) composer;
        if (!(shouldRun || !composerImpl.getSkipping())) {
            composerImpl.skipToGroupEnd();
        }
        return Unit.INSTANCE;
    }
}
