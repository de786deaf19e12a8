/*
 * A single-method test on any object that returns whether the object matches.
 */
package functional;

public interface ObjectPredicate {
    boolean apply(Object t);
}
