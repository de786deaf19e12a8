package app.functions;

/**
 * A Kotlin {@code (P1) -> R} under a name Java code can implement.
 */
public interface Function1<P1, R> extends kotlin.jvm.functions.Function1<P1, R> {
}
