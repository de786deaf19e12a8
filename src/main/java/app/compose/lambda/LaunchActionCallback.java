/*
 * On invoke, hands the stored scope and a new RunSuspendBlock wrapping onLaunch to wk.y_2.A, then
 * returns vj.j0_2.INSTANCE. This callback's kind decides which kind code the RunSuspendBlock
 * receives.
 */
package app.compose.lambda;

public final class LaunchActionCallback implements kk.a_2 {
    public final int kind;
    public final kotlinx.coroutines.CoroutineScope scope;
    public final kk.l_2 onLaunch;

    /**
     * The third parameter becomes kind.
     */
    public LaunchActionCallback(kotlinx.coroutines.CoroutineScope onValueChange$icon, kk.l_2 value$icon, int unusedColors) {
        this.kind = unusedColors;
        this.scope = onValueChange$icon;
        this.onLaunch = value$icon;
    }

    @Override
    public final Object invoke() {
        // kind maps to block codes as follows: 0 gives 1, 1 gives 0, 2 gives 3, and any other
        // value gives 2. For example, kind 7 builds RunSuspendBlock(2, ...).
        switch (this.kind) {
            case 0:
                // A fresh RunSuspendBlock is built on every invoke, so repeated calls never share
                // a block.
                wk.y_2.A(this.scope, null, null, new RunSuspendBlock(1, this.onLaunch, null), 3);
                return vj.j0_2.INSTANCE;
            case 1:
                wk.y_2.A(this.scope, null, null, new RunSuspendBlock(0, this.onLaunch, null), 3);
                return vj.j0_2.INSTANCE;
            case 2:
                wk.y_2.A(this.scope, null, null, new RunSuspendBlock(3, this.onLaunch, null), 3);
                return vj.j0_2.INSTANCE;
            default:
                wk.y_2.A(this.scope, null, null, new RunSuspendBlock(2, this.onLaunch, null), 3);
                return vj.j0_2.INSTANCE;
        }
    }
}
