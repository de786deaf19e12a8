/*
 * Dimension with a pixel count above zero; equality, hash and text form all use that count alone.
 */
package dimension;


public final class PxDimension extends l_2 {
   public final int px;

   public PxDimension(int px) {
      super();
      this.px = px;
      // Zero and negative counts fail: new PxDimension(0) throws IllegalArgumentException, so no
      // such instance exists.
      if (px <= 0) {
         throw new IllegalArgumentException("px must be > 0.".toString());
      }
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof PxDimension) {
            if (this.px == ((PxDimension)other).px) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public int hashCode() {
      return this.px;
   }

   @Override
   public String toString() {
      return String.valueOf(this.px);
   }
}
