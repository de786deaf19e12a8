/*
 * Base for rules that hold an optional Integer code and a label. Subclasses implement match over
 * input from index to endIndex.
 */
package app.parser;

public abstract class TokenRule {
  public final Integer code;
  public final String label;

  public TokenRule(Integer code, String label) {
    this.code = code;
    this.label = label;
  }

  public abstract ParseFailure match(Object context, CharSequence input, int index, int endIndex);
}
