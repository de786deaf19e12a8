package dimension;

/**
 * One side of a size: a pixel count (PxDimension) or undefined (UndefinedDimension).
 */
public abstract class l_2 {
   public l_2() {
   }
}
