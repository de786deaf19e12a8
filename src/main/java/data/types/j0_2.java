package data.types;

/**
 * Kotlin's Unit value, under the name the composable lambdas use.
 */
public final class j0_2 {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private j0_2() {
    }
}
