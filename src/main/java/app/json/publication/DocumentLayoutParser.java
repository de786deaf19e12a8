/*
 * Turns a JSON node's text into a ContentLayout through the byValue lookup map, and throws an
 * IOException carrying the node when the text has no entry.
 */
package app.json.publication;

import com.fasterxml.jackson.databind.JsonNode;

import app.insets.ObjectHelpers;

import java.io.IOException;
import java.util.Map;

public final class DocumentLayoutParser {
  public static final ContentLayout parse(final JsonNode jsonNode) throws IOException {
    final ContentLayout contentLayout = ((Map<String, ContentLayout>)ContentLayout.byValue.getValue()).get(jsonNode.asText());
    // Only a non-null hit is returned, so an unknown layout string can't pass through silently.
    if (contentLayout != null) {
      return contentLayout;
    }
    throw new IOException(ObjectHelpers.appendNodeChar("JsonParser: Unexpected enum value for ContentDocumentLayout: '", jsonNode, '\''));
  }
}
