/*
 * Holds the arguments for one of five composable functions and calls it when invoked with a
 * composer; kind makes the choice. The first constructor serves kinds 0 to 3, which call
 * TutorialPager, TutorialPageC, TutorialPageA and TutorialPageB with identical arguments. The
 * second constructor forces kind 4 and serves ComposeUiHelpers.EditHighlightMenu. The fields are
 * typed Object, so either argument shape fits, and each branch of invoke casts them back to the
 * types that its constructor stored.
 */
package app.ui3;

import app.reader.ui.ComposeUiHelpers;
import app.reader7.ActionDispatcher2;
import kk.a_2;
import kk.p;
import data.types.j0_2;

import java.util.List;

public final class ScreenContent implements p {
    public final Object state;
    public final Object scope;
    public final Object items;
    /**
     * Typed kotlin.Function so it can hold either an a_2 or an ActionDispatcher2.
     */
    public final kotlin.Function onAction;
    public final boolean compact;
    public final boolean enabled;
    public final int kind;

    /**
     * flags is dropped. kind should be 0 to 3, because any other value reaches the default branch,
     * whose casts expect a MutableState and ActionDispatcher2 values instead of this constructor's
     * PagerState, scope and List.
     */
    public ScreenContent(androidx.compose.foundation.pager.PagerState state, kotlinx.coroutines.CoroutineScope scope, List items, boolean compact, boolean enabled, a_2 onAction, int flags, int kind) {
        this.kind = kind;
        this.state = state;
        this.scope = scope;
        this.items = items;
        this.compact = compact;
        this.enabled = enabled;
        this.onAction = onAction;
    }

    public ScreenContent(androidx.compose.runtime.MutableState state, ActionDispatcher2 scope, ActionDispatcher2 items,
                         ActionDispatcher2 onAction, boolean compact, boolean enabled, int kind) {
        this.kind = 4;
        this.state = state;
        this.scope = scope;
        this.items = items;
        this.onAction = onAction;
        this.compact = compact;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke(Object value, Object flags) {
        int k = kind;
        // value is the composer; the second argument of invoke is never read.
        Object composer = value;
        int n;
        Object obj;
        switch (k) {
            case 0:
                n = androidx.compose.runtime.b_2.I(1);
                TutorialKt.TutorialPager((androidx.compose.foundation.pager.PagerState) state, (kotlinx.coroutines.CoroutineScope) scope, (List) items, compact, enabled, (a_2) onAction, (androidx.compose.runtime.Composer) composer, n);
                obj = j0_2.INSTANCE;
                return obj;
            case 1:
                n = androidx.compose.runtime.b_2.I(1);
                TutorialKt.TutorialPageC((androidx.compose.foundation.pager.PagerState) state, (kotlinx.coroutines.CoroutineScope) scope, (List) items, compact, enabled, (a_2) onAction, (androidx.compose.runtime.Composer) composer, n);
                obj = j0_2.INSTANCE;
                return obj;
            case 2:
                n = androidx.compose.runtime.b_2.I(1);
                TutorialKt.TutorialPageA((androidx.compose.foundation.pager.PagerState) state, (kotlinx.coroutines.CoroutineScope) scope, (List) items, compact, enabled, (a_2) onAction, (androidx.compose.runtime.Composer) composer, n);
                obj = j0_2.INSTANCE;
                return obj;
            case 3:
                n = androidx.compose.runtime.b_2.I(1);
                TutorialKt.TutorialPageB((androidx.compose.foundation.pager.PagerState) state, (kotlinx.coroutines.CoroutineScope) scope, (List) items, compact, enabled, (a_2) onAction, (androidx.compose.runtime.Composer) composer, n);
                obj = j0_2.INSTANCE;
                return obj;
            default:
                // This branch passes 7 to b_2.I, while the tutorial branches pass 1.
                n = androidx.compose.runtime.b_2.I(7);
                ComposeUiHelpers.EditHighlightMenu((androidx.compose.runtime.MutableState) state,
                        (ActionDispatcher2) scope,
                        (ActionDispatcher2) items,
                        (ActionDispatcher2) onAction,
                        compact, enabled,
                        (androidx.compose.runtime.Composer) composer, n);
                obj = j0_2.INSTANCE;
                return obj;
        }
    }
}
