package app.functions;

/**
 * A Kotlin {@code (P1, P2) -> R} under a name Java code can implement.
 */
public interface Function2<P1, P2, R> extends kotlin.jvm.functions.Function2<P1, P2, R> {
}
