/*
 * invoke builds "Expected <expectation> but got <char>" from the FlagParser's expectation and the
 * actual character, for example "Expected digit but got x".
 */
package app.parser;

public final class UnexpectedCharMessage implements kk.a_2 {
  public final FlagParser expected;
  public final char actual;

  public UnexpectedCharMessage(FlagParser expected, char actual) {
    this.expected = expected;
    this.actual = actual;
  }

  @Override
  public final Object invoke() {
    return "Expected " + this.expected.expectation + " but got " + this.actual;
  }
}
