package data.types;

/**
 * Kotlin's Unit value, for the Java lambdas that return it.
 */
public final class Unit {
    public static final kotlin.Unit INSTANCE = kotlin.Unit.INSTANCE;

    private Unit() {
    }
}
