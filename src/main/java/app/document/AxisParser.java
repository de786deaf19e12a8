/*
 * Turns a JSON node's text into a Direction by looking it up in the Direction.BY_NAME map, and
 * throws IOException when the text names no entry.
 */
package app.document;

import com.fasterxml.jackson.databind.JsonNode;

import app.insets.ObjectHelpers;

import java.io.IOException;
import java.util.Map;

public final class AxisParser {
   public static Direction parseAxis(JsonNode node) throws IOException {
      String text = node.asText();
      // The map is read through getValue() on each call, and a name with no entry gives null,
      // which leads to the error branch.
      Direction found = (Direction)((Map)Direction.BY_NAME.getValue()).get(text);
      Direction result;
      if (found != null) {
         result = found;
      } else {
         // The message shows the offending node between single quotes.
         String message = ObjectHelpers.appendNodeChar("JsonParser: Unexpected enum value for Axis: '", node, '\'');
         throw new IOException(message);
      }

      return result;
   }
}
