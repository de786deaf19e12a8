/*
 * Final marker type exposing a shared INSTANCE created at class load.
 */
package app.flow4;

public final class LambdaState implements HasCompanion {
    public static final LambdaState INSTANCE = new LambdaState();
}
