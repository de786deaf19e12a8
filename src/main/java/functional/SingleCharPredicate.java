/*
 * Matches exactly one char and prints that char as a four-digit Unicode escape.
 */
package functional;

public final class SingleCharPredicate extends CharPredicate {
  public final char expected;

  public SingleCharPredicate(char match) {
    this.expected = match;
  }

  @Override
  public final boolean matches(char c) {
    return c == this.expected;
  }

  public String toString() {
    StringBuilder sb = new StringBuilder("CharMatcher.is('");
    char[] out =
        {'\\', 'u', 0, 0, 0, 0};
    char ch = this.expected;
    // Writes hex digits from the lowest nibble upward into slots 5 down to 2. For example, 'A'
    // (0x41) gives backslash, u, 0041.
    for (int i = 3; i >= 0; i--) {
      out[i + 2] = "0123456789ABCDEF".charAt(ch & 15);
      ch = (char) (ch >> 4);
    }
    sb.append(String.copyValueOf(out));
    sb.append("')");
    return sb.toString();
  }
}
