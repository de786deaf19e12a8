/*
 * Maps one object to another, and equals is declared alongside apply.
 */
package functional;

public interface ValueFunction {
    Object apply(Object obj);

    boolean equals(Object obj);
}
