package callbacks;

/**
 * A Kotlin `(Any?, Any?, Any?, Any?) -> Any?`, the form of a composable lambda of three arguments, under a name Java code can implement.
 */
public interface ComposeFunction4 extends kotlin.jvm.functions.Function4<Object, Object, Object, Object, Object> {
}
