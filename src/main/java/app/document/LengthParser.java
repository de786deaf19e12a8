/*
 * Builds a Length from a JSON object that has value and unit properties. It checks value first,
 * then unit, and throws IOException naming the first one that is missing.
 */
package app.document;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

public final class LengthParser {
   public static Length parseLength(ObjectNode node) throws IOException {
      JsonNode valueNode = node.get("value");
      if (valueNode == null) {
         throw new IOException("JsonParser: Property missing when parsing Length: 'value'");
      } else {
         // asDouble converts rather than validates, so a present but non-numeric value is not
         // rejected here.
         double value = valueNode.asDouble();
         JsonNode unitNode = node.get("unit");
         if (unitNode == null) {
            throw new IOException("JsonParser: Property missing when parsing Length: 'unit'");
         } else {
            // This only touches ViewUnit.Companion. The unit is actually read by LengthUnitParser,
            // which throws on a name it does not know.
            ViewUnit.Companion.getClass();
            ViewUnit unit = LengthUnitParser.parseLengthUnit(unitNode);
            return new Length(value, unit);
         }
      }
   }
}
