/*
 * Parses input starting at position start, given a Copyable state.
 */
package app.parser;

public interface Parser {
  Object parse(Copyable ps, CharSequence input, int start);
}
