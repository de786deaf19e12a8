package app.ui;


import kotlin.jvm.functions.Function0;

/**
 * Reads state at every invoke rather than at construction, so each result reflects the value
 * current at call time. This copy keeps the kind the app builds; the first commit's
 * app/ui/StateValueProvider.java, with every kind, is skipped by the build (split-out.txt).
 */
public final class StateValueProvider implements Function0 {
    public final int kind;
    public final androidx.compose.runtime.State state;

    public StateValueProvider(androidx.compose.runtime.State state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        androidx.compose.runtime.State state = this.state;
        switch (kind) {
            case 0:
                return new a2.e_2(((a2.e_2) state.getValue()).a);
            default:
                throw new IllegalArgumentException("StateValueProvider kind " + kind + " is not in this build");
        }
    }
}
