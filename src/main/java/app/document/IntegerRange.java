/*
 * Holds an immutable pair of int bounds, start and end, with value equality, a matching hash and a
 * readable string form. Nothing checks that start is at most end.
 */
package app.document;

import app.util.JavaHelpers;

public final class IntegerRange {
   public static final IntegerRangeCompanion Companion;
   public final int end;
   public final int start;

   static {
      Companion = new IntegerRangeCompanion();
   }

   public IntegerRange(int start, int end) {
      this.start = start;
      this.end = end;
   }

   @Override
   public boolean equals(Object other) {
      // Starts as true so that comparing an object with itself returns true without reading any
      // field.
      boolean result = true;
      if (this != other) {
         boolean same;
         // Two ranges are equal only when both start and end match. Any other type, including
         // null, fails instanceof and is unequal.
         if (other instanceof IntegerRange) {
            if (this.start == ((IntegerRange)other).start) {
               same = true;
            } else {
               same = false;
            }

            if (same) {
               if (this.end == ((IntegerRange)other).end) {
                  same = true;
               } else {
                  same = false;
               }

               if (same) {
                  return result;
               }
            }
         } else {
            same = false;
         }

         result = same;
      }

      return result;
   }

   @Override
   public int hashCode() {
      int startHash = Integer.hashCode(this.start);
      int endValue = this.end;
      // The hash is start times 31 plus end, so (1, 2) hashes to 33 and (2, 1) to 63.
      return startHash * 31 + Integer.hashCode(endValue);
   }

   @Override
   public String toString() {
      StringBuilder builder = new StringBuilder("IntegerRange(start=");
      int value = this.start;
      StringBuilder prefix = builder.append(value).append(", end=");
      value = this.end;
      // The builder already holds the text up to "end=", and JavaHelpers.appendIntChar is given
      // end and ')' to finish it.
      return JavaHelpers.appendIntChar(prefix, value, ')');
   }
}
