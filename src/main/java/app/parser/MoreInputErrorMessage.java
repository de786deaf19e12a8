/*
 * invoke returns a fixed message saying that input remains unconsumed. INSTANCE shares one object.
 */
package app.parser;

public final class MoreInputErrorMessage implements kk.a_2 {
  public static final MoreInputErrorMessage INSTANCE = new MoreInputErrorMessage();

  @Override
  public final Object invoke() {
    return "There is more input to consume";
  }
}
