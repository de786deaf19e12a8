/*
 * When invoked with a composer, draws TutorialKt.TutorialScreen for the captured state, passing
 * the value from b_2.I(1) and 0 as the trailing arguments. The constructor drops flags, and the
 * second invoke argument is never read.
 */
package app.ui3;

import kk.p;
import data.types.j0_2;

public final class ThemedContentWrapper implements p {
    public final TutorialViewModel2 state;
    public final int kind;

    public ThemedContentWrapper(TutorialViewModel2 state, int flags, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value, Object flags) {
        int k = kind;
        Object composer = value;
        Object obj;
        switch (k) {
            // Both branches make the same call, so kind has no effect on the output.
            case 0: {
                int i = androidx.compose.runtime.b_2.I(1);
                TutorialKt.TutorialScreen(state, (androidx.compose.runtime.Composer) composer, i, 0);
                obj = j0_2.INSTANCE;
                return obj;
            }
            default: {
                int i = androidx.compose.runtime.b_2.I(1);
                TutorialKt.TutorialScreen(state, (androidx.compose.runtime.Composer) composer, i, 0);
                obj = j0_2.INSTANCE;
                return obj;
            }
        }
    }
}
