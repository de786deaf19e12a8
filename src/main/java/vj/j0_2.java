package vj;

/** kotlin.Unit under the obfuscated name the first commit returns it by. */
public final class j0_2 {
    private j0_2() {
    }

    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;
}
