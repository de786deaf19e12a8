/*
 * Replays one stored composable call when invoked with a Composer and a change value. kind picks
 * one of twenty-one targets, and arg0 to arg2 supply that target's arguments. The incoming change
 * value is cast, but its number is never read; the int handed on is derived from flags through
 * b_2.I. Instances come from the five-argument general constructor or from one of four
 * constructors that fix kind to 1, 3, 15 or 20 and take their arguments in their own order.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import app.reader2.f7_2;
import app.reader2.h4;
import app.reader2.o5_2;


import java.util.List;
import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.reader7.n2_2;

/**
 * The fields are untyped, so each branch of invoke casts them to what its target expects. A
 * mismatch appears as a ClassCastException only when invoke runs, not at construction.
 */
public final class ComposeLambda implements Function2 {
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    /**
     * Usually ORed with 1 before b_2.I. In kinds 1 and 3 it is passed as a separate argument
     * instead.
     */
    public final int flags;
    public final int kind;

    public ComposeLambda(int flags, int kind, Object arg0, Object arg1, Object arg2) {
        this.kind = kind;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flags = flags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composer, Object changed) {
        final int kind = this.kind;
        final int flags = this.flags;
        final Object arg2 = this.arg2;
        Object arg1 = this.arg1;
        Object arg0 = this.arg0;
        switch (kind) {
            case 0:
                ((Integer) changed).getClass();
                // Worked: flags 6 becomes 6 | 1 = 7 before b_2.I, and flags 7 stays 7, so bit 0 is
                // always set here.
                android.support.v4.media.session.l_2.g((a1.r_2) arg0, (androidx.compose.ui.Alignment) arg1, (q1.b_2) arg2, (Composer) composer, androidx.compose.runtime.b_2.I(flags | 1));
                return Unit.INSTANCE;
            case 1:
                // Unlike most branches, this one gives b_2.I the fixed value 1 and passes flags on
                // its own, between arg1 and arg2.
                androidx.compose.foundation.lazy.layout.f0_2 items = (androidx.compose.foundation.lazy.layout.f0_2) arg0;
                ((Integer) changed).getClass();
                androidx.compose.foundation.lazy.layout.n_2.d(items, this.arg1, this.flags, this.arg2, (Composer) composer, androidx.compose.runtime.b_2.I(1));
                return Unit.INSTANCE;
            case 2:
                androidx.compose.foundation.lazy.layout.i1_2 itemContent = (androidx.compose.foundation.lazy.layout.i1_2) arg0;
                ((Integer) changed).getClass();
                itemContent.a(arg1, (q1.b_2) arg2, (Composer) composer, androidx.compose.runtime.b_2.I(flags | 1));
                return Unit.INSTANCE;
            case 3:
                ((Integer) changed).getClass();
                // As in kind 1, b_2.I receives 1, and flags goes as the final argument.
                c0.h_2.b((Modifier) arg0, (c0.c_2) arg1, (Function1) arg2, (Composer) composer, androidx.compose.runtime.b_2.I(1), this.flags);
                return Unit.INSTANCE;
            case 4:
                ((Integer) changed).getClass();
                c0.h_2.a((c0.c_2) arg0, (Modifier) arg1, (q1.b_2) arg2, (Composer) composer, androidx.compose.runtime.b_2.I(flags | 1));
                return Unit.INSTANCE;
            case 5:
                ((Integer) changed).intValue();
                androidx.media3.session.legacy.b_2.y((List) arg0, (Map) arg1, (androidx.compose.foundation.lazy.LazyListState) arg2, (Composer) composer, androidx.compose.runtime.b_2.I(flags | 1));
                return Unit.INSTANCE;
            case 6:
                ((Integer) changed).getClass();
                f1.p1_2.b((androidx.compose.material3.ColorScheme) arg0, (h4) arg1, (f7_2) arg2, (Composer) composer, androidx.compose.runtime.b_2.I(flags | 1));
                return Unit.INSTANCE;
            case 7:
                ((Integer) changed).getClass();
                f1.j_2.b((o5_2) arg0, (Modifier) arg1, (Function3) arg2, (Composer) composer, androidx.compose.runtime.b_2.I(flags | 1));
                return Unit.INSTANCE;
            case 8:
                ((Integer) changed).getClass();
                h0.y2_2.a((Modifier) arg0, (androidx.compose.ui.Alignment) arg1, (q1.b_2) arg2, (Composer) composer, androidx.compose.runtime.b_2.I(flags | 1));
                return Unit.INSTANCE;
            case 9:
                ((Integer) changed).intValue();
                androidx.core.widget.h_2.b((String) arg0, (String) arg1, (qd.i_2) arg2, (Composer) composer, androidx.compose.runtime.b_2.I(flags | 1));
                return Unit.INSTANCE;
            case 10:
                ((Integer) changed).getClass();
                android.support.v4.media.session.l_2.j((Modifier) arg0, (ic.b_2) arg1, (Function1) arg2, (Composer) composer, androidx.compose.runtime.b_2.I(flags | 1));
                return Unit.INSTANCE;
            case 11:
                ((Integer) changed).intValue();
                androidx.media3.session.legacy.b_2.s((androidx.navigation.NavHostController) arg0, (androidx.navigation.NavHostController) arg1, (androidx.compose.foundation.layout.PaddingValues) arg2, (Composer) composer, androidx.compose.runtime.b_2.I(flags | 1));
                return Unit.INSTANCE;
            // arg0 is the receiver here, not an argument; arg1 must be an Object[] and arg2 a
            // Function1.
            case 12:
                ((Integer) changed).intValue();
                ((p0.u1_2) arg0).b((Object[]) arg1, (Function1) arg2, (Composer) composer, androidx.compose.runtime.b_2.I(flags | 1));
                return Unit.INSTANCE;
            case 13:
                ((Integer) changed).getClass();
                n2_2.n((String) arg0, (Function0) arg1, (q1.b_2) arg2, (Composer) composer, androidx.compose.runtime.b_2.I(flags | 1));
                return Unit.INSTANCE;
            case 14:
                ((Integer) changed).getClass();
                ph.d0_2.L((androidx.compose.foundation.pager.PagerState) arg0, (List) arg1, (Modifier) arg2, (Composer) composer, androidx.compose.runtime.b_2.I(flags | 1));
                return Unit.INSTANCE;
            // arg2 is the receiver, and arg0 and arg1 are its arguments. The 1 is ORed onto the
            // value b_2.I(flags) returns, not onto flags before the call.
            case 15:
                ((Integer) changed).intValue();
                ((q1.b_2) arg2).c(arg0, arg1, (Composer) composer, androidx.compose.runtime.b_2.I(flags) | 1);
                return Unit.INSTANCE;
            case 16:
                ((Integer) changed).intValue();
                ph.p.f((androidx.lifecycle.LifecycleOwner) arg0, (q5.c_2) arg1, (Function1) arg2, (Composer) composer, androidx.compose.runtime.b_2.I(flags | 1));
                return Unit.INSTANCE;
            // arg0 is the receiver; arg1 is passed without a cast and arg2 is cast to q1.b_2.
            case 17:
                ((Integer) changed).getClass();
                ((r1.d_2) arg0).a(arg1, (q1.b_2) arg2, (Composer) composer, androidx.compose.runtime.b_2.I(flags | 1));
                return Unit.INSTANCE;
            case 18:
                ((Integer) changed).getClass();
                ph.c_2.g((ye.k_2) arg0, (Function1) arg1, (Function0) arg2, (Composer) composer, androidx.compose.runtime.b_2.I(flags | 1));
                return Unit.INSTANCE;
            case 19:
                ((Integer) changed).intValue();
                u0.n_2.c((s0.h_2) arg0, (w0.e_2) arg1, (Function0) arg2, (Composer) composer, androidx.compose.runtime.b_2.I(flags | 1));
                return Unit.INSTANCE;
            // Reached for kind 20, set by the four-argument Modifier constructor, and for any
            // other value outside 0 to 19.
            default:
                Modifier modifier = (Modifier) arg0;
                androidx.compose.runtime.e2_2 values = (androidx.compose.runtime.e2_2) arg1;
                u0.l_2 scope = u0.l_2.INSTANCE;
                q1.b_2 content = (q1.b_2) arg2;
                Composer currentComposer = (Composer) composer;
                ((Integer) changed).getClass();
                ph.p.j(modifier, values, content, currentComposer, androidx.compose.runtime.b_2.I(flags | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Fixes kind 1. The third parameter becomes flags and the last int is ignored.
     */
    public ComposeLambda(androidx.compose.foundation.lazy.layout.f0_2 arg0, Object arg1, int flags, Object arg2, int unusedFlags) {
        this.kind = 1;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.flags = flags;
        this.arg2 = arg2;
    }

    /**
     * Fixes kind 15. The receiver arg2 comes first in this parameter list, ahead of arg0 and arg1.
     */
    public ComposeLambda(q1.b_2 arg2, Object arg0, Object arg1, int flags) {
        this.kind = 15;
        this.arg2 = arg2;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.flags = flags;
    }

    /**
     * Fixes kind 20, which the switch handles in its default branch.
     */
    public ComposeLambda(Modifier arg0, androidx.compose.runtime.e2_2 arg1, q1.b_2 arg2, int flags) {
        this.kind = 20;
        u0.l_2 scope = u0.l_2.INSTANCE;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flags = flags;
    }

    /**
     * Fixes kind 3. The fourth parameter is ignored and the fifth becomes flags, unlike the kind 1
     * constructor, which keeps its third.
     */
    public ComposeLambda(Modifier arg0, c0.c_2 arg1, Function1 arg2, int unusedFlags, int flags) {
        this.kind = 3;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.flags = flags;
    }
}
