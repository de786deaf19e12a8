/*
 * Converts a JSON node to a PreferredSyntheticSpreadBehavior by looking up its text in the byValue
 * map, and throws an IOException that includes the node when the lookup returns null.
 */
package app.json.publication;

import com.fasterxml.jackson.databind.JsonNode;

import app.insets.ObjectHelpers;

import java.io.IOException;
import java.util.Map;

public final class SyntheticSpreadParser {
  public static final PreferredSyntheticSpreadBehavior parse(final JsonNode jsonNode) throws IOException {
    final PreferredSyntheticSpreadBehavior preferredSyntheticSpreadBehavior = ((Map<String, PreferredSyntheticSpreadBehavior>)PreferredSyntheticSpreadBehavior.byValue.getValue()).get(jsonNode.asText());
    // Throwing on a miss guarantees the caller a non-null spread behaviour.
    if (preferredSyntheticSpreadBehavior != null) {
      return preferredSyntheticSpreadBehavior;
    }
    throw new IOException(ObjectHelpers.appendNodeChar("JsonParser: Unexpected enum value for SyntheticSpreadBehavior: '", jsonNode, '\''));
  }
}
