package app.pager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * Deferred action on target using the stored long. Modes 0–3 wrap value in b2.h0_2 for a
 * Function1. This copy keeps the kinds the app builds; the first commit's
 * app/pager/ActionLambda.java, with every kind, is skipped by the build (split-out.txt).
 */
public final class ActionLambda implements Function0 {
    public final int mode;
    public final Object target;
    public final long value;

    public ActionLambda(int i, long j, Object obj) {
        this.mode = i;
        this.target = obj;
        this.value = j;
    }

    @Override
    public final Object invoke() {
        // target must match mode. A mismatch throws ClassCastException when the action runs, not
        // at construction.
        switch (this.mode) {
            case 0:
                ((Function1) this.target).invoke(new b2.h0_2(this.value));
                return Unit.INSTANCE;
            case 1:
                ((Function1) this.target).invoke(new b2.h0_2(this.value));
                return Unit.INSTANCE;
            case 2:
                ((Function1) this.target).invoke(new b2.h0_2(this.value));
                return Unit.INSTANCE;
            case 3:
                ((Function1) this.target).invoke(new b2.h0_2(this.value));
                return Unit.INSTANCE;
            default:
                throw new IllegalArgumentException("ActionLambda kind " + this.mode + " is not in this build");
        }
    }
}
