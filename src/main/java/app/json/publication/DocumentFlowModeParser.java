/*
 * Looks up the node's text in PreferredFlowMode's byValue map and returns the matching constant,
 * or throws an IOException that quotes the node when nothing matches.
 */
package app.json.publication;

import com.fasterxml.jackson.databind.JsonNode;

import app.insets.ObjectHelpers;

import java.io.IOException;
import java.util.Map;

public final class DocumentFlowModeParser {
  public static final PreferredFlowMode parse(final JsonNode jsonNode) throws IOException {
    final PreferredFlowMode preferredFlowMode = ((Map<String, PreferredFlowMode>)PreferredFlowMode.byValue.getValue()).get(jsonNode.asText());
    // A lookup miss throws instead of returning null, so callers never get a null flow mode.
    if (preferredFlowMode != null) {
      return preferredFlowMode;
    }
    throw new IOException(ObjectHelpers.appendNodeChar("JsonParser: Unexpected enum value for ContentDocumentFlowMode: '", jsonNode, '\''));
  }
}
