/*
 * Holds an immutable rectangle as four doubles, x, y, width and height, writes them to JSON as
 * named fields, and reads them back through RectParser. Equality checks each coordinate with
 * Double.compare, so NaN equals NaN and 0.0 differs from -0.0. The hash folds all four values
 * together, and toString labels the value Rect rather than Rect2.
 */
package app.document;

import com.fasterxml.jackson.core.JsonGenerator;

import app.util.JavaHelpers;

import java.io.IOException;

public final class Rect2 {
   public static final RectParser Companion;
   public final double height;
   public final double width;
   public final double x;
   public final double y;

   static {
      // Companion holds a RectParser instance, but parsing goes through the static parseRect.
      Companion = new RectParser();
   }

   public Rect2(double x, double y, double width, double height) {
      this.x = x;
      this.y = y;
      this.width = width;
      this.height = height;
   }

   /**
    * Emits field names and values in x, y, width, height order. The caller must already have
    * opened a JSON object and must close it afterwards.
    */
   public final void writeTo(JsonGenerator generator) throws IOException {
      generator.writeFieldName("x");
      generator.writeNumber(this.x);
      generator.writeFieldName("y");
      generator.writeNumber(this.y);
      generator.writeFieldName("width");
      generator.writeNumber(this.width);
      generator.writeFieldName("height");
      generator.writeNumber(this.height);
   }

   @Override
   public boolean equals(Object other) {
      boolean same = true;
      if (this != other) {
         if (other instanceof Rect2) {
            // Fields are checked one after another, and the first one that differs ends the
            // comparison with false.
            if (Double.compare(this.x, ((Rect2)other).x) == 0) {
               same = true;
            } else {
               same = false;
            }

            if (same) {
               if (Double.compare(this.y, ((Rect2)other).y) == 0) {
                  same = true;
               } else {
                  same = false;
               }

               if (same) {
                  if (Double.compare(this.width, ((Rect2)other).width) == 0) {
                     same = true;
                  } else {
                     same = false;
                  }

                  if (same) {
                     if (Double.compare(this.height, ((Rect2)other).height) == 0) {
                        same = true;
                     } else {
                        same = false;
                     }

                     if (same) {
                        return same;
                     }
                  }
               }
            }
         }

         same = false;
      }

      return same;
   }

   @Override
   public int hashCode() {
      // Starts from the hash of x, mixes in y and width through JavaHelpers.combineDoubleHash, and
      // adds the hash of height last.
      int hash = Double.hashCode(this.x);
      hash = JavaHelpers.combineDoubleHash(this.y, hash * 31, 31);
      hash = JavaHelpers.combineDoubleHash(this.width, hash, 31);
      int heightHash = Double.hashCode(this.height);
      return hash + heightHash;
   }

   @Override
   public String toString() {
      // Prints the name without the 2, for example Rect(x=0.0, y=0.0, width=10.0, height=5.0).
      return "Rect(x=" + this.x + ", y=" + this.y + ", width=" + this.width + ", height=" + this.height + ")";
   }

   /** Reads a rectangle written by writeTo; see RectParser. */
   public static Rect2 parseRect(com.fasterxml.jackson.databind.node.ObjectNode node) throws java.io.IOException {
      return RectParser.parseRect(node);
   }
}
