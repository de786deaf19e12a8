package callbacks;

/**
 * A Kotlin `(Any?, Any?) -> Any?` under a name Java code can implement.
 */
public interface Function2 extends kotlin.jvm.functions.Function2<Object, Object, Object> {
}
