/*
 * Announces the description of the TutorialStep on the pager's current page through
 * View.announceForAccessibility. invoke builds a fresh instance through create and runs its
 * invokeSuspend immediately with j0_2.INSTANCE. The new instance shares view, items and state and
 * keeps the same kind. Both kind values take identical code in every method, so kind only decides
 * which branch executes.
 */
package app.ui3;

import android.view.View;
import app.tutorial.TutorialStep;
import data.types.j0_2;

import java.util.List;

public final class AccessibilityAnnouncer extends bk.i_2 implements kk.p {
    public final View view;
    public final List items;
    public final androidx.compose.foundation.pager.PagerState state;
    public final int kind;

    public AccessibilityAnnouncer(View view, List items, androidx.compose.foundation.pager.PagerState state, kotlin.coroutines.Continuation cont, int kind) {
        super(2, cont);
        this.kind = kind;
        this.view = view;
        this.items = items;
        this.state = state;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation cont) {
        switch (kind) {
            case 0: {
                androidx.compose.foundation.pager.PagerState s = state;
                return new AccessibilityAnnouncer(view, items, s, cont, 0);
            }
            default: {
                androidx.compose.foundation.pager.PagerState s = state;
                return new AccessibilityAnnouncer(view, items, s, cont, 1);
            }
        }
    }

    @Override
    public final Object invoke(Object value, Object cont) {
        switch (kind) {
            case 0:
                // The work runs on the new instance, not on this one, so each invocation gets its
                // own continuation.
                return ((AccessibilityAnnouncer) create(value, (kotlin.coroutines.Continuation) cont)).invokeSuspend(j0_2.INSTANCE);
            default:
                return ((AccessibilityAnnouncer) create(value, (kotlin.coroutines.Continuation) cont)).invokeSuspend(j0_2.INSTANCE);
        }
    }

    @Override
    public final Object invokeSuspend(Object result) {
        androidx.compose.foundation.pager.PagerState s;
        List list;
        View v;
        int k = kind;
        Object obj;
        switch (k) {
            case 0: {
                s = state;
                list = items;
                v = view;
                // The incoming result goes through UiHelpers.throwOnFailure first, so the
                // announcement happens only if that call returns normally.
                UiHelpers.throwOnFailure(result);
                obj = j0_2.INSTANCE;
                // Reads out the text of the step on the current page.
                v.announceForAccessibility(((TutorialStep) list.get(s.getCurrentPage())).description);
                break;
            }
            default: {
                s = state;
                list = items;
                v = view;
                UiHelpers.throwOnFailure(result);
                obj = j0_2.INSTANCE;
                // items must be indexed like the pager's pages. A current page at or beyond
                // items.size() throws IndexOutOfBoundsException, and an element that is not a
                // TutorialStep throws ClassCastException.
                v.announceForAccessibility(((TutorialStep) list.get(s.getCurrentPage())).description);
                break;
            }
        }
        return obj;
    }
}
