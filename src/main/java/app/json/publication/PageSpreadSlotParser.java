/*
 * Maps a node's text to a PageSpreadSlot through the byValue map, and throws an IOException naming
 * the node when the text is not a known slot.
 */
package app.json.publication;

import com.fasterxml.jackson.databind.JsonNode;

import app.insets.ObjectHelpers;

import java.io.IOException;
import java.util.Map;

public final class PageSpreadSlotParser {
  public static final PageSpreadSlot parse(final JsonNode jsonNode) throws IOException {
    final PageSpreadSlot pageSpreadSlot = ((Map<String, PageSpreadSlot>)PageSpreadSlot.byValue.getValue()).get(jsonNode.asText());
    // A miss throws here, so the method's result is never null.
    if (pageSpreadSlot != null) {
      return pageSpreadSlot;
    }
    throw new IOException(ObjectHelpers.appendNodeChar("JsonParser: Unexpected enum value for PageSpreadSlot: '", jsonNode, '\''));
  }
}
