/*
 * Pairs a double with a ViewUnit, writes them to JSON as value and unit fields, and reads them
 * back through LengthParser. Equality compares the number with Double.compare and the unit by
 * reference, and hashCode mixes the same two fields.
 */
package app.document;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

public final class Length {
   /**
    * Companion holds a LengthParser instance, but the parsing itself is a static method.
    */
   public static final LengthParser Companion = new LengthParser();
   public final double value;
   public final ViewUnit unit;

   public Length(double value, ViewUnit unit) {
      this.value = value;
      this.unit = unit;
   }

   /**
    * Only the field names and values are written, so the caller must open the enclosing JSON
    * object before this call and close it after.
    */
   public final void writeTo(JsonGenerator generator) throws IOException {
      generator.writeFieldName("value");
      generator.writeNumber(this.value);
      generator.writeFieldName("unit");
      // The unit goes out as its value string, not as its enum-style name.
      generator.writeString(this.unit.value);
   }

   @Override
   public boolean equals(Object other) {
      boolean same = true;
      if (this != other) {
         if (other instanceof Length) {
            // Double.compare counts NaN as equal to NaN and 0.0 as different from -0.0, unlike ==,
            // which keeps equals in line with Double.hashCode.
            if (Double.compare(this.value, ((Length)other).value) == 0) {
               same = true;
            } else {
               same = false;
            }

            if (same) {
               if (this.unit == ((Length)other).unit) {
                  same = true;
               } else {
                  same = false;
               }

               if (same) {
                  return same;
               }
            }
         }

         same = false;
      }

      return same;
   }

   @Override
   public int hashCode() {
      int valueHash = Double.hashCode(this.value);
      // Combines the hashes as value hash times 31 plus unit hash.
      return valueHash * 31 + this.unit.hashCode();
   }

   @Override
   public String toString() {
      return "Length(value=" + this.value + ", unit=" + this.unit + ")";
   }

   /** Reads a length written by writeTo; see LengthParser. */
   public static Length parseLength(com.fasterxml.jackson.databind.node.ObjectNode node) throws java.io.IOException {
      return LengthParser.parseLength(node);
   }
}
