package callbacks;

/**
 * A Kotlin `() -> Any?` under a name Java code can implement; an instance passes wherever such a lambda goes.
 */
public interface ActionCallback extends kotlin.jvm.functions.Function0<Object> {
}
