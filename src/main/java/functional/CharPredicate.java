/*
 * Adapts matches(char) to ObjectPredicate by unboxing each input as a Character.
 */
package functional;

public abstract class CharPredicate implements ObjectPredicate {
  @Override
  public final boolean apply(Object input) {
    return matches(((Character) input).charValue());
  }

  public abstract boolean matches(char c);
}
