/*
 * A no-argument action that calls state.processTutorialState and returns j0_2.INSTANCE. Kinds 0,
 * 1, 2 and every other value run the identical call, so kind never changes what happens.
 */
package app.ui3;

import kk.a_2;
import data.types.j0_2;

public final class StateRefreshAction implements a_2 {
    public final TutorialViewModel2 state;
    public final int kind;

    public StateRefreshAction(TutorialViewModel2 state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                state.processTutorialState();
                return j0_2.INSTANCE;
            case 1:
                state.processTutorialState();
                return j0_2.INSTANCE;
            case 2:
                state.processTutorialState();
                return j0_2.INSTANCE;
            default:
                state.processTutorialState();
                return j0_2.INSTANCE;
        }
    }
}
