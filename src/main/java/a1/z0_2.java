package a1;

/**
 * The semantics block that TextComposable kind 0 gives clearAndSetSemantics around its text
 * (kind 9): it sets no property, so accessibility services skip the text.
 */
public final class z0_2 implements kk.l_2 {
    private final int kind;

    public z0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object invoke(Object receiver) {
        if (kind != 9) {
            throw new IllegalArgumentException("z0_2 kind " + kind + " is not in this build");
        }
        return kotlin.Unit.INSTANCE;
    }
}
