/*
 * Reads state afresh on every invoke and converts the value according to kind. Kinds 0 and 1 copy
 * the long of an a2.e_2 into a new a2.e_2. Kinds 2 and 3 and any other value return it as a Float,
 * and kinds 4 and 5 report whether it is above zero.
 */
package app.ui;


import kotlin.jvm.functions.Function0;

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
            case 1:
                z.l_2 animationSpec = a1.e1_2.a;
                return new a2.e_2(((a2.e_2) state.getValue()).a);
            case 2:
                return Float.valueOf(((Number) state.getValue()).floatValue());
            case 3:
                return Float.valueOf(((Number) state.getValue()).floatValue());
            case 4:
                // Worked: 0.25 gives true, while 0.0, -0.0 and NaN all give false, since none
                // compares greater than 0.0f.
                return Boolean.valueOf(((Number) state.getValue()).floatValue() > 0.0f);
            case 5:
                return Boolean.valueOf(((Number) state.getValue()).floatValue() > 0.0f);
            default:
                return Float.valueOf(((Number) state.getValue()).floatValue());
        }
    }
}
