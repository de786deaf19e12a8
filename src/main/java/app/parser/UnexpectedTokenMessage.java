/*
 * invoke builds an "Expected <text> but got <token>" message, where the token is sliced from input
 * at the stored index.
 */
package app.parser;

public final class UnexpectedTokenMessage implements kk.a_2 {
  public final ExpectedLabel expected;
  public final CharSequence input;
  public final int index;
  public final int length;

  public UnexpectedTokenMessage(ExpectedLabel expected, CharSequence input, int index, int length) {
    this.expected = expected;
    this.input = input;
    this.index = index;
    this.length = length;
  }

  @Override
  public final Object invoke() {
    String expectedName = this.expected.text;
    int startIdx = this.index;
    // The end is one past index plus length. For example, index 2 and length 3 give subSequence(2,
    // 6), which is four characters. subSequence throws if that end exceeds input.length().
    int endIdx = this.length + this.index + 1;
    String actualToken = this.input.subSequence(startIdx, endIdx).toString();
    return "Expected " + expectedName + " but got " + actualToken;
  }
}
