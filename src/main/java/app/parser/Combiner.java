/*
 * Merges two untyped values, left and right, into a single result.
 */
package app.parser;

public interface Combiner {
  Object combine(Object left, Object right);
}
