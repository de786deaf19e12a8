/*
 * Singleton state the dispatcher core is set to after a pending back press completes.
 */
package backgesture;

public final class Idle extends BackState {
    public static final Idle INSTANCE = new Idle();

    public String toString() {
        return "Idle()";
    }
}
