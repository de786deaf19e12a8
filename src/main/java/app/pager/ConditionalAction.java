/*
 * Runs a wrapped action only when a stored value lies strictly on one side of a limit, and a mode
 * number picks the side.
 */
package app.pager;

public final class ConditionalAction implements kk.a_2 {
    public final int mode;
    public final kk.a_2 action;
    public final float limit;
    public final float value;

    public ConditionalAction(float value, float limit, kk.a_2 action, int mode) {
        this.mode = mode;
        this.value = value;
        this.limit = limit;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        // Mode 0 runs the action only above the limit, any other mode only below it.
        switch (this.mode) {
            default: {
                // Both tests are strict, so a value equal to the limit never runs the action;
                // value 3 with limit 3 skips it in every mode.
                if (!(this.value < this.limit)) break;
                this.action.invoke();
                break;
            }
            case 0: {
                if (!(this.value > this.limit)) break;
                this.action.invoke();
            }
        }
        return vj.j0_2.INSTANCE;
    }
}
