package functions;

/**
 * A Kotlin `() -> Any?` under a name Java code can implement (a kk.a_2, so the obfuscated callers take it too); an instance passes wherever such a lambda goes.
 */
public interface ActionCallback extends kk.a_2 {
}
