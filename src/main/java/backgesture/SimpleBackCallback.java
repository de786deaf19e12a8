/*
 * Concrete BackCallback with no members of its own, so setEnabled stays the inherited empty hook.
 */
package backgesture;

public final class SimpleBackCallback extends BackCallback {
}
