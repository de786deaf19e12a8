package app.functions;

/**
 * A Kotlin `(Any?) -> Any?` under a name Java code can implement; an instance passes wherever such a lambda goes.
 */
public interface ResultCallback extends kotlin.jvm.functions.Function1<Object, Object> {
}
