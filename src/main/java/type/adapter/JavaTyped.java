/*
 * Declares the single method through which each entry reports its Java class.
 */
package type.adapter;

public interface JavaTyped {
    Class javaType();
}
