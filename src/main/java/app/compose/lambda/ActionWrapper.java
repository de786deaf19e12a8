/*
 * Runs or packages a stored no-argument action, and the value it returns depends on kind. Most
 * kinds run the action and return vj.j0_2.INSTANCE. Kinds 5, 6, 17 and 21 run it and return
 * Boolean.TRUE. Kind 7 runs it and clamps its numeric result. Kind 12 does not run the action and
 * instead hands it to a new l0.d_2.
 */
package app.compose.lambda;

public final class ActionWrapper implements kk.a_2 {
    /**
     * Selects the branch in invoke. Cases 0 to 28 are explicit, and any other value, negatives
     * included, reaches default, which runs the action and returns vj.j0_2.INSTANCE.
     */
    public final int kind;
    public final kk.a_2 action;

    public ActionWrapper(int kind, kk.a_2 action) {
        this.kind = kind;
        this.action = action;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                this.action.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 1: {
                this.action.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 2: {
                this.action.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 3: {
                this.action.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 4: {
                this.action.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 5: {
                this.action.invoke();
                // The action's own result is discarded, so the caller always gets Boolean.TRUE
                // even if the action returned false or null.
                return Boolean.TRUE;
            }
            case 6: {
                this.action.invoke();
                return Boolean.TRUE;
            }
            case 7: {
                // Clamp the supplied value to [0, 1].
                float f = ((Number) this.action.invoke()).floatValue();
                // Worked examples: -0.3 becomes 0.0, 1.7 becomes 1.0, and 0.25 passes through as
                // 0.25. NaN fails the f < 0.0f test, so NaN is returned unchanged.
                float min = f < 0.0f ? 0.0f : f;
                return min > 1.0f ? 1.0f : min;
            }
            case 8: {
                this.action.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 9: {
                this.action.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 10: {
                this.action.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 11: {
                this.action.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 12: {
                // The action is not invoked here. It goes in as the third argument of the new
                // l0.d_2, together with 0 and 0.0f, so any effects of the action happen only when
                // that object runs it.
                return new l0.d_2(0, 0.0f, this.action);
            }
            case 13: {
                this.action.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 14: {
                this.action.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 15: {
                this.action.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 16: {
                this.action.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 17: {
                this.action.invoke();
                return Boolean.TRUE;
            }
            case 18: {
                this.action.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 19: {
                this.action.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 20: {
                this.action.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 21: {
                this.action.invoke();
                return Boolean.TRUE;
            }
            case 22: {
                this.action.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 23: {
                this.action.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 24: {
                this.action.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 25: {
                this.action.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 26: {
                this.action.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 27: {
                this.action.invoke();
                return vj.j0_2.INSTANCE;
            }
            case 28: {
                this.action.invoke();
                return vj.j0_2.INSTANCE;
            }
            default: {
                this.action.invoke();
                return vj.j0_2.INSTANCE;
            }
        }
    }
}
