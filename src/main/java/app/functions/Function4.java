package app.functions;

/**
 * A Kotlin `(Any?, Any?, Any?, Any?) -> Any?` under a name Java code can implement.
 */
public interface Function4 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
}
