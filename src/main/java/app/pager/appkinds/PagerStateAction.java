package app.pager;

/**
 * One class serves many small actions on a single state holder. The mode picks the action, and the
 * cast used on the value must match what that holder actually stores. This copy keeps the kind the
 * app builds; the first commit's app/pager/PagerStateAction.java, with every kind, is skipped by the
 * build (split-out.txt).
 */
public final class PagerStateAction implements kk.a_2 {
    public final androidx.compose.runtime.MutableState state;
    public final int mode;

    public PagerStateAction(androidx.compose.runtime.MutableState state, int mode) {
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // Each mode reads or updates the held state in its own way.
        switch (this.mode) {
            case 27: {
                this.state.setValue(null);
                return vj.j0_2.INSTANCE;
            }
            default:
                throw new IllegalArgumentException("PagerStateAction kind " + this.mode + " is not in this build");
        }
    }
}
