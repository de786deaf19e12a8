/*
 * Abstract base for back-gesture states such as Idle, with a shared companion object.
 */
package backgesture;

public abstract class BackState {
    public static final BackStateCompanion Companion = new BackStateCompanion();
}
