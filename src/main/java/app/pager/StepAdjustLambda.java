/*
 * A no-argument action that reports a stepped value to onValueChange. The mode picks the step size
 * and direction, and the captured value is the base.
 */
package app.pager;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class StepAdjustLambda implements Function0 {
    // selects the step: +/-0.1, +/-10 or +/-1
    public final int mode;
    public final Function1 onValueChange;
    public final float value;

    public StepAdjustLambda(Function1 function1, float f, int i) {
        this.mode = i;
        this.onValueChange = function1;
        this.value = f;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                // The sum is computed in double and then narrowed to float, so the result can
                // differ in its last bit from adding 0.1f in float.
                this.onValueChange.invoke(Float.valueOf((float) (this.value + 0.1)));
                return Unit.INSTANCE;
            case 1:
                this.onValueChange.invoke(Float.valueOf((float) (this.value - 0.1)));
                return Unit.INSTANCE;
            case 2:
                // Adding the int 10 to a float stays in float arithmetic, with no narrowing cast
                // needed.
                this.onValueChange.invoke(Float.valueOf(this.value + 10));
                return Unit.INSTANCE;
            case 3:
                this.onValueChange.invoke(Float.valueOf(this.value - 10));
                return Unit.INSTANCE;
            case 4:
                this.onValueChange.invoke(Float.valueOf(this.value + 1.0f));
                return Unit.INSTANCE;
            case 5:
                this.onValueChange.invoke(Float.valueOf(this.value - 1.0f));
                return Unit.INSTANCE;
            case 6:
                // Mode 6 repeats mode 4's +1 step, and the default repeats mode 5's -1 step. Any
                // mode above 6, or any negative mode, therefore subtracts 1.
                this.onValueChange.invoke(Float.valueOf(this.value + 1.0f));
                return Unit.INSTANCE;
            default:
                this.onValueChange.invoke(Float.valueOf(this.value - 1.0f));
                return Unit.INSTANCE;
        }
    }
}
