/*
 * Captures the arguments for one of two composable indicators and replays them when invoked with a
 * Composer and an Integer. The constructor taking a SliderState sets kind 0 and leads to
 * UiHelpers.ProgressIndicator. The constructor taking a PagerState sets kind 1 and leads to
 * TutorialKt.PageIndicator. The state and items fields change type with kind, so invoke casts them
 * to match the constructor that filled them. Both paths return vj.j0_2.INSTANCE.
 */
package app.compose.lambda;

import java.util.List;

import app.deeplink.UiHelpers;
import app.reader.state2.SliderState;
import app.reader7.ActionDispatcher2;
import app.ui3.TutorialKt;

public final class ListContentLambda implements kk.p {
    /**
     * kind is 0 or 1, as set by the constructors, and any value other than 0 takes the
     * PageIndicator path.
     */
    public final int kind;
    /**
     * state holds a SliderState for kind 0 and a PagerState for kind 1.
     */
    public final Object state;
    /**
     * items holds an ActionDispatcher2 for kind 0 and a List for kind 1.
     */
    public final Object items;
    public final androidx.compose.ui.Modifier modifier;
    public final long paddingStart;
    public final long paddingEnd;
    /**
     * requestCode is filled from the $alignment parameter and has its lowest bit set before use.
     */
    public final int requestCode;

    /**
     * This is the kind 1 constructor.
     */
    public ListContentLambda(androidx.compose.foundation.pager.PagerState $state, List $items, androidx.compose.ui.Modifier $modifier, long $paddingStart, long $paddingEnd, int $alignment) {
        this.kind = 1;
        this.state = $state;
        this.items = $items;
        this.modifier = $modifier;
        this.paddingStart = $paddingStart;
        this.paddingEnd = $paddingEnd;
        this.requestCode = $alignment;
    }

    @Override
    public final Object invoke(Object forSync, Object $blurRadius) {
        switch (this.kind) {
            case 0: {
                SliderState $value = (SliderState)this.state;
                ActionDispatcher2 $modifier = (ActionDispatcher2)this.items;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)forSync;
                ((Integer)$blurRadius).intValue();

                // OR with 1 forces the low bit on. For example, 8 becomes 9 before it is passed to
                // b_2.I.
                int $matrix = androidx.compose.runtime.b_2.I(requestCode | 1);
                // The dispatcher stored in items is passed after both paddings, matching
                // ProgressIndicator's order.
                UiHelpers.ProgressIndicator(modifier, $value, paddingStart, paddingEnd, $modifier, composer, $matrix);
                return vj.j0_2.INSTANCE;
            }
            default: {
                androidx.compose.foundation.pager.PagerState $state = (androidx.compose.foundation.pager.PagerState)this.state;
                List $items = (List)this.items;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)forSync;
                ((Integer)$blurRadius).getClass();

                int $matrix = androidx.compose.runtime.b_2.I(requestCode | 1);
                // The PagerState and List are passed in the same order the kind 1 constructor
                // received them.
                TutorialKt.PageIndicator($state, $items, modifier, paddingStart, paddingEnd, composer, $matrix);
                return vj.j0_2.INSTANCE;
            }
        }
    }

    /**
     * This is the kind 0 constructor. Its last dispatcher parameter is stored in items.
     */
    public ListContentLambda(androidx.compose.ui.Modifier $modifier, SliderState $value, long $paddingStart, long $paddingEnd, ActionDispatcher2 $modifier2, int $alignment) {
        this.kind = 0;
        this.modifier = $modifier;
        this.state = $value;
        this.paddingStart = $paddingStart;
        this.paddingEnd = $paddingEnd;
        this.items = $modifier2;
        this.requestCode = $alignment;
    }
}
