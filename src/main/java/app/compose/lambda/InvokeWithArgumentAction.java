/*
 * Binds a fixed HighlightColor to a one-argument callback so the pair can run as a no-argument
 * action chained before another.
 */
package app.compose.lambda;

/**
 * Applies the callback to the argument, then runs the next action.
 */
public final class InvokeWithArgumentAction implements kk.a_2 {
    public final int kind;
    public final kk.l_2 onResult;
    public final HighlightColor argument;
    public final kk.a_2 next;

    public InvokeWithArgumentAction(kk.l_2 onResult, HighlightColor argument, kk.a_2 next, int kind) {
        this.kind = kind;
        this.onResult = onResult;
        this.argument = argument;
        this.next = next;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // onResult runs first and its result is discarded. If it throws, next is never
                // run.
                this.onResult.invoke(this.argument);
                this.next.invoke();
                return vj.j0_2.INSTANCE;
            }
            // Any kind other than 0 runs the same two steps.
            default: {
                this.onResult.invoke(this.argument);
                this.next.invoke();
                return vj.j0_2.INSTANCE;
            }
        }
    }
}
