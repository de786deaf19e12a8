package app.parser;

/** An exception indicating that a parsing operation failed. */
public final class ParseException extends Exception {
  /**
   * Carries only a message; no cause is attached.
   */
  public ParseException(String message) {
    super(message);
  }
}
