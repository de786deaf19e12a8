/*
 * Singleton dimension for an undefined size, printed as Dimension.Undefined and compared by
 * identity.
 */
package dimension;


public final class UndefinedDimension extends l_2 {
   public static final UndefinedDimension INSTANCE = new UndefinedDimension();

   @Override
   public String toString() {
      return "Dimension.Undefined";
   }
}
