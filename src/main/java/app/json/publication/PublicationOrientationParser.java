/*
 * Matches the node's asText value against PreferredOrientation's byValue map, returning the
 * constant found or throwing an IOException that contains the offending node.
 */
package app.json.publication;

import com.fasterxml.jackson.databind.JsonNode;

import app.insets.ObjectHelpers;

import java.io.IOException;
import java.util.Map;

public final class PublicationOrientationParser {
  public static final PreferredOrientation parse(final JsonNode jsonNode) throws IOException {
    final PreferredOrientation preferredOrientation = ((Map<String, PreferredOrientation>)PreferredOrientation.byValue.getValue()).get(jsonNode.asText());
    // Unknown orientation text is an error here, never a null result.
    if (preferredOrientation != null) {
      return preferredOrientation;
    }
    throw new IOException(ObjectHelpers.appendNodeChar("JsonParser: Unexpected enum value for PublicationOrientation: '", jsonNode, '\''));
  }
}
