package app.ui3;

import androidx.compose.runtime.j1_2;
import data.types.j0_2;

import java.util.List;

/**
 * Runs a single step against enabled and controller. All four kinds share the same body and differ
 * only in the kind copied into each new instance.
 */
public final class ToggleRunner extends bk.i_2 implements kk.p {
    public final j1_2 enabled;
    public final z1.u_2 controller;
    public Object scope;
    public final int kind;

    public ToggleRunner(j1_2 enabled, z1.u_2 controller, zj.c_2 cont, int kind) {
        super(2, cont);
        this.kind = kind;
        this.enabled = enabled;
        this.controller = controller;
    }

    /**
     * Copies enabled and controller into a new instance and stores value as scope. kind is kept so
     * that the copy takes the same branch.
     */
    @Override
    public final zj.c_2 create(Object value, zj.c_2 cont) {
        switch (kind) {
            case 0: {
                j1_2 e = enabled;
                z1.u_2 c = controller;
                ToggleRunner r = new ToggleRunner(e, c, cont, 0);
                r.scope = value;
                return r;
            }
            case 1: {
                j1_2 e = enabled;
                z1.u_2 c = controller;
                ToggleRunner r = new ToggleRunner(e, c, cont, 1);
                r.scope = value;
                return r;
            }
            case 2: {
                j1_2 e = enabled;
                z1.u_2 c = controller;
                ToggleRunner r = new ToggleRunner(e, c, cont, 2);
                r.scope = value;
                return r;
            }
            default: {
                j1_2 e = enabled;
                z1.u_2 c = controller;
                ToggleRunner r = new ToggleRunner(e, c, cont, 3);
                r.scope = value;
                return r;
            }
        }
    }

    /**
     * Builds a new instance for each call, so the scope of one call is never seen by another.
     */
    @Override
    public final Object invoke(Object value, Object cont) {
        switch (kind) {
            case 0:
                return ((ToggleRunner) create(value, (zj.c_2) cont)).invokeSuspend(j0_2.INSTANCE);
            case 1:
                return ((ToggleRunner) create(value, (zj.c_2) cont)).invokeSuspend(j0_2.INSTANCE);
            case 2:
                return ((ToggleRunner) create(value, (zj.c_2) cont)).invokeSuspend(j0_2.INSTANCE);
            default:
                return ((ToggleRunner) create(value, (zj.c_2) cont)).invokeSuspend(j0_2.INSTANCE);
        }
    }

    /**
     * enabled must hold a non-null Boolean, because a null fails when it is unboxed. result is
     * passed through UiHelpers.throwOnFailure before the flag is read.
     */
    @Override
    public final Object invokeSuspend(Object result) {
        int k = kind;
        z1.u_2 c = controller;
        j1_2 e = enabled;
        switch (k) {
            case 0: {
                wk.w_2 s = (wk.w_2) scope;
                UiHelpers.throwOnFailure(result);
                List images = TutorialKt.backgroundImages;
                // The first run only clears the flag; later runs call the controller.
                if (((Boolean) e.getValue()).booleanValue()) {
                    e.setValue(Boolean.FALSE);
                } else {
                    // A throw from z1.u_2.b goes to UiHelpers.wrapFailure and its result is
                    // discarded. Unless wrapFailure itself throws, the method then returns
                    // j0_2.INSTANCE.
                    try {
                        z1.u_2.b(c);
                    } catch (Throwable ex) {
                        UiHelpers.wrapFailure(ex);
                    }
                }
                return j0_2.INSTANCE;
            }
            case 1: {
                wk.w_2 s = (wk.w_2) scope;
                UiHelpers.throwOnFailure(result);
                List images = TutorialKt.backgroundImages;
                if (((Boolean) e.getValue()).booleanValue()) {
                    e.setValue(Boolean.FALSE);
                } else {
                    try {
                        z1.u_2.b(c);
                    } catch (Throwable ex) {
                        UiHelpers.wrapFailure(ex);
                    }
                }
                return j0_2.INSTANCE;
            }
            case 2: {
                wk.w_2 s = (wk.w_2) scope;
                UiHelpers.throwOnFailure(result);
                List images = TutorialKt.backgroundImages;
                if (((Boolean) e.getValue()).booleanValue()) {
                    e.setValue(Boolean.FALSE);
                } else {
                    try {
                        z1.u_2.b(c);
                    } catch (Throwable ex) {
                        UiHelpers.wrapFailure(ex);
                    }
                }
                return j0_2.INSTANCE;
            }
            default: {
                wk.w_2 s = (wk.w_2) scope;
                UiHelpers.throwOnFailure(result);
                List images = TutorialKt.backgroundImages;
                if (((Boolean) e.getValue()).booleanValue()) {
                    e.setValue(Boolean.FALSE);
                } else {
                    try {
                        z1.u_2.b(c);
                    } catch (Throwable ex) {
                        UiHelpers.wrapFailure(ex);
                    }
                }
                return j0_2.INSTANCE;
            }
        }
    }
}
