/*
 * Maps a JSON node's text to a ViewUnit through ViewUnit.BY_NAME, and throws IOException quoting
 * the node when no unit has that name.
 */
package app.document;

import com.fasterxml.jackson.databind.JsonNode;

import app.insets.ObjectHelpers;

import java.io.IOException;
import java.util.Map;

public final class LengthUnitParser {
   public static ViewUnit parseLengthUnit(JsonNode node) throws IOException {
      String text = node.asText();
      // A name missing from the map gives null here, which selects the error branch.
      ViewUnit found = (ViewUnit)((Map)ViewUnit.BY_NAME.getValue()).get(text);
      ViewUnit result;
      if (found != null) {
         result = found;
      } else {
         String message = ObjectHelpers.appendNodeChar("JsonParser: Unexpected enum value for LengthUnit: '", node, '\'');
         throw new IOException(message);
      }

      return result;
   }
}
