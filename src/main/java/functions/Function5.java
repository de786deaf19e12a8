package functions;

/**
 * A Kotlin `(Any?, Any?, Any?, Any?, Any?) -> Any?` under a name Java code can implement.
 */
public interface Function5 extends kotlin.jvm.functions.Function5<Object, Object, Object, Object, Object, Object> {
}
