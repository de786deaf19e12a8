/*
 * Supplies an object on each get call and takes no arguments.
 */
package functional;

public interface Supplier2 {
    Object get();
}
