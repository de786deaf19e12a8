/*
 * Resolves a JSON node to a PageProgressionDirection by matching its asText value against the
 * enum's byValue map; text with no match ends in an IOException that includes the node.
 */
package app.json.publication;

import com.fasterxml.jackson.databind.JsonNode;

import app.insets.ObjectHelpers;

import java.io.IOException;
import java.util.Map;

public final class PageProgressionParser {
  public static final PageProgressionDirection parse(final JsonNode jsonNode) throws IOException {
    final PageProgressionDirection pageProgressionDirection = ((Map<String, PageProgressionDirection>)PageProgressionDirection.byValue.getValue()).get(jsonNode.asText());
    // A null lookup result means the text is unknown, and it is reported rather than returned.
    if (pageProgressionDirection != null) {
      return pageProgressionDirection;
    }
    throw new IOException(ObjectHelpers.appendNodeChar("JsonParser: Unexpected enum value for PageProgressionDirection: '", jsonNode, '\''));
  }
}
