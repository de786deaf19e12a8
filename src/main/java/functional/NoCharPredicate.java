/*
 * A CharPredicate that rejects every char. NONE is a shared instance, and toString gives a fixed
 * label.
 */
package functional;

public final class NoCharPredicate extends CharPredicate {
  public static final NoCharPredicate NONE = new NoCharPredicate();

  @Override
  public final boolean matches(char c) {
    return false;
  }

  public NoCharPredicate() {
  }

  public String toString() {
    return "CharMatcher.none()";
  }
}
