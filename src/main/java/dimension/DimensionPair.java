package dimension;


/**
 * A width and a height, each a PxDimension or UndefinedDimension. Undefined has both sides
 * undefined.
 */
public final class DimensionPair {
   public static final DimensionPair Undefined =
      new DimensionPair(UndefinedDimension.INSTANCE, UndefinedDimension.INSTANCE);

   public final l_2 first;
   public final l_2 second;

   /** The width, under the name size callers read it by. */
   public l_2 getWidth() {
      return first;
   }

   /** The height, under the name size callers read it by. */
   public l_2 getHeight() {
      return second;
   }

   public DimensionPair(l_2 first, l_2 second) {
      this.first = first;
      this.second = second;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof DimensionPair)) {
         return false;
      }
      DimensionPair that = (DimensionPair) other;
      return this.first.equals(that.first) && this.second.equals(that.second);
   }

   @Override
   public int hashCode() {
      return this.first.hashCode() * 31 + this.second.hashCode();
   }

   @Override
   public String toString() {
      return "Size(width=" + this.first + ", height=" + this.second + ")";
   }
}
