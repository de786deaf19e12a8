package functions;

/**
 * A Kotlin `(Any?, Any?, Any?) -> Any?` under a name Java code can implement.
 */
public interface Function3 extends kotlin.jvm.functions.Function3<Object, Object, Object, Object> {
}
