package app.parser;

/** Holds the companion instance */
public abstract class ParserConstants {
  /**
   * Single shared companion, created when this class is first loaded.
   */
  public static final ParserCompanion Companion = new ParserCompanion();
}
