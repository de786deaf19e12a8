/*
 * One method, copy, which returns an Object chosen by each implementation.
 */
package app.parser;

public interface Copyable {
  Object copy();
}
