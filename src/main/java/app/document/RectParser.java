/*
 * Reads a Rect2 from a JSON object with x, y, width and height properties. It checks them in that
 * order and throws IOException for the first one that is absent.
 */
package app.document;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.IOException;

public final class RectParser {
   public static Rect2 parseRect(ObjectNode node) throws IOException {
      JsonNode xNode = node.get("x");
      if (xNode == null) {
         throw new IOException("JsonParser: Property missing when parsing Rect: 'x'");
      } else {
         // asDouble coerces rather than checks, so a text value such as "12.5" is read as 12.5 and
         // other non-numeric values are not rejected here.
         double x = xNode.asDouble();
         JsonNode yNode = node.get("y");
         if (yNode == null) {
            throw new IOException("JsonParser: Property missing when parsing Rect: 'y'");
         } else {
            double y = yNode.asDouble();
            JsonNode widthNode = node.get("width");
            if (widthNode == null) {
               throw new IOException("JsonParser: Property missing when parsing Rect: 'width'");
            } else {
               double width = widthNode.asDouble();
               JsonNode heightNode = node.get("height");
               if (heightNode == null) {
                  throw new IOException("JsonParser: Property missing when parsing Rect: 'height'");
               } else {
                  double height = heightNode.asDouble();
                  // Arguments follow the Rect2 constructor order of x, y, width, height.
                  return new Rect2(x, y, width, height);
               }
            }
         }
      }
   }
}
