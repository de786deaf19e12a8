/*
 * Suspending job that works out a starting offset from two measured sizes, a padding and two
 * fractions, then writes it into a shared offset state and sets a placed flag. create copies the
 * captured states and values into a new instance for a continuation, and invoke builds that copy
 * and runs its invokeSuspend. Once the placed flag is true, later runs return without touching the
 * offset.
 */
package app.pager;

import app.util.JavaHelpers;
import app.math.HashCombiner;

public final class PagerAutoScrollJob extends bk.i_2 implements kk.p {
    public final androidx.compose.runtime.MutableFloatState widthState;
    public final androidx.compose.runtime.MutableState placedState;
    public final androidx.compose.runtime.MutableState offsetState;
    public final float horizontalFraction;
    public final float padding;
    public final androidx.compose.runtime.MutableFloatState heightState;
    public final float verticalFraction;

    public PagerAutoScrollJob(androidx.compose.runtime.MutableFloatState widthState, androidx.compose.runtime.MutableFloatState heightState, androidx.compose.runtime.MutableState placedState, float horizontalFraction, float padding, float verticalFraction, androidx.compose.runtime.MutableState offsetState, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.widthState = widthState;
        this.heightState = heightState;
        this.placedState = placedState;
        this.horizontalFraction = horizontalFraction;
        this.padding = padding;
        this.verticalFraction = verticalFraction;
        this.offsetState = offsetState;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        float verticalFraction = this.verticalFraction;
        androidx.compose.runtime.MutableState offsetState = this.offsetState;
        return new PagerAutoScrollJob(this.widthState, this.heightState, this.placedState, this.horizontalFraction, this.padding, verticalFraction, offsetState, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        PagerAutoScrollJob job = (PagerAutoScrollJob)this.create((kotlinx.coroutines.CoroutineScope)scope, (kotlin.coroutines.Continuation)continuation);
        Object unit = vj.j0_2.INSTANCE;
        return job.invokeSuspend(unit);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        app.ui3.UiHelpers.throwIfFailure(result);
        // Places the offset once, as soon as both sizes are known.
        if (!(this.widthState.getFloatValue() > 0.0f)) {
            return vj.j0_2.INSTANCE;
        }
        // Like the width test, the negated comparison also rejects NaN, because NaN > 0 is false,
        // so an unmeasured or invalid size never produces an offset.
        float height = this.heightState.getFloatValue();
        if (!(height > 0.0f)) {
            return vj.j0_2.INSTANCE;
        }
        if ((Boolean)this.placedState.getValue()) {
            return vj.j0_2.INSTANCE;
        }
        float width = this.widthState.getFloatValue();
        float padding = this.padding;
        float doublePadding = 2 * padding;
        float x = HashCombiner.combine(width, doublePadding, this.horizontalFraction, padding);
        float remaining = 1.0f - this.verticalFraction;
        // The vertical fraction is inverted and spread over the height minus padding on both
        // sides: height 1000, padding 20 and fraction 0.25 give (1000 - 40) * 0.75 + 20 = 740,
        // while fraction 1 gives 20 and fraction 0 gives 980.
        float y = (this.heightState.getFloatValue() - doublePadding) * remaining + padding;
        // x fills the high 32 bits and y the low 32; the mask stops a negative y, whose raw bits
        // form a negative int, from sign-extending over x.
        long packed = (long)Float.floatToRawIntBits(x) << 32 | Float.floatToRawIntBits(y) & 0xffffffffL;
        JavaHelpers.setLongState(packed, this.offsetState);
        // The flag is set only after the offset is stored, so it is never true without an offset
        // in place.
        this.placedState.setValue((Object)Boolean.TRUE);
        return vj.j0_2.INSTANCE;
    }
}
