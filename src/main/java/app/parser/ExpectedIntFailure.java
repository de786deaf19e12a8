package app.parser;

/** Failure reported when an Int value was expected */
public final class ExpectedIntFailure implements kk.a_2 {
  /**
   * One shared instance, since this class holds no state.
   */
  public static final ExpectedIntFailure INSTANCE = new ExpectedIntFailure();

  @Override
  public final Object invoke() {
    return "expected an Int value";
  }
}
