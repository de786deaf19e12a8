/*
 * A p implementation that stores up to five arguments and a changed flag, then forwards them to
 * one of five composable functions chosen by variant when invoke receives a Composer. The typed
 * constructors set variant to 1, 2 or 3 and map their parameters onto first through fifth. The
 * untyped constructor takes the variant directly. invoke casts each field back to the target's
 * parameter type, so the field a constructor fills must match the cast in the matching case.
 */
package app.ui.compose;




import app.insets.i_2;
import app.insets.p1_2;
import app.insets.v0_2;

import kk.l_2;
import kk.p;
import kk.q;


import v3.i0_2;

import data.types.j0_2;

import z.c1;
import z.q1_2;
import z.r1_2;
import z.u1_2;

public final class ContextMenuWrapper implements p {
    public final int variant;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final Object fifth;
    public final int changed;

    /**
     * Argument order differs from field order: obj3 goes to fourth, obj4 to fifth and obj5 to
     * third. For variant 0 this lines the arguments up with MenuItem's parameters: String,
     * ContextMenuColors, Modifier, q, kk.a_2.
     */
    public ContextMenuWrapper(Object obj, Object obj2, Object obj3, Object obj4, Object obj5, int i, int i2) {
        this.variant = i2;
        this.first = obj;
        this.second = obj2;
        this.third = obj5;
        this.fourth = obj3;
        this.fifth = obj4;
        this.changed = i;
    }

    public ContextMenuWrapper(p1_2 first, l_2 second, kk.a_2 third, gh.f_2 fourth, kk.a_2 fifth, int changed) {
        this.variant = 3;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.changed = changed;
    }

    /**
     * The Modifier is stored in fourth and the v0_2 in fifth, matching where case 2 reads them
     * back.
     */
    public ContextMenuWrapper(androidx.compose.ui.Modifier fourth, androidx.compose.foundation.layout.Arrangement.Horizontal first, i_2 second, v0_2 fifth, q1.b_2 third, int changed) {
        this.variant = 2;
        this.fourth = fourth;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.third = third;
        this.changed = changed;
    }

    /**
     * TooltipState goes into fifth and the Modifier into fourth, even though they arrive third and
     * fourth.
     */
    public ContextMenuWrapper(i0_2 first, q1.b_2 second, androidx.compose.material3.TooltipState fifth, androidx.compose.ui.Modifier fourth, q1.b_2 third, int changed) {
        this.variant = 1;
        this.first = first;
        this.second = second;
        this.fifth = fifth;
        this.fourth = fourth;
        this.third = third;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0:
                // Every case passes changed with its lowest bit forced on, through b_2.I.
                ComposeComponents.MenuItem((String) this.first, (ContextMenuColors) this.second, (androidx.compose.ui.Modifier) this.fourth, (q) this.fifth, (kk.a_2) this.third, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.b_2.I(this.changed | 1));
                return j0_2.INSTANCE;
            case 1:
                g1.o0_2.a((i0_2) this.first, (q1.b_2) this.second, (androidx.compose.material3.TooltipState) this.fifth, (androidx.compose.ui.Modifier) this.fourth, (q1.b_2) this.third, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.b_2.I(this.changed | 1));
                return j0_2.INSTANCE;
            case 2:
                h0.o0_2.a((androidx.compose.ui.Modifier) this.fourth, (androidx.compose.foundation.layout.Arrangement.Horizontal) this.first, (i_2) this.second, (v0_2) this.fifth, (q1.b_2) this.third, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.b_2.I(this.changed | 1));
                return j0_2.INSTANCE;
            case 3:
                androidx.core.widget.h_2.f((p1_2) this.first, (l_2) this.second, (kk.a_2) this.third, (gh.f_2) this.fourth, (kk.a_2) this.fifth, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.b_2.I(this.changed | 1));
                return j0_2.INSTANCE;
            // Any variant other than 0 to 3 lands here, and that can only come from the untyped
            // constructor. fourth and fifth are passed without a cast.
            default:
                u1_2.a((r1_2) this.first, (q1_2) this.second, this.fourth, this.fifth, (c1) this.third, (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.b_2.I(this.changed | 1));
                return j0_2.INSTANCE;
        }
    }
}
