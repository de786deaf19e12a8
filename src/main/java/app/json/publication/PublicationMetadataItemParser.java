/*
 * Builds a PublicationMetadataItem from a JSON object with four required keys, read in this order:
 * content (a LocalizableString object), contentScheme (an RdfaProperty object or JSON null),
 * property (an RdfaProperty object) and refinedBy (a sequence of nested items). Each refinedBy
 * element goes through a recursive call to parse, so refinements nest as deep as the input does. A
 * missing key or a node of the wrong type stops the parse with an IOException naming that key or
 * type, and no partial item is returned.
 */
package app.json.publication;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import app.document.LocalizableString;
import app.document.LocalizableStringParser;
import app.insets.ObjectHelpers;
import kotlin.collections.CollectionsKt;

import java.io.IOException;
import java.util.ArrayList;

public final class PublicationMetadataItemParser {
  public static final PublicationMetadataItem parse(final ObjectNode objectNode) throws IOException {
    final JsonNode contentNode = objectNode.get("content");
    if (contentNode != null) {
      if (contentNode instanceof ObjectNode) {
        final LocalizableStringParser stringCompanion = LocalizableStringParser.INSTANCE;
        final ObjectNode contentObject = (ObjectNode)contentNode;
        stringCompanion.getClass();
        final LocalizableString content = LocalizableStringParser.parse(contentObject);
        final JsonNode schemeNode = objectNode.get("contentScheme");
        RdfaProperty contentScheme;
        if (schemeNode != null) {
          // contentScheme is the only key that may be JSON null, which gives a null scheme, but
          // leaving the key out entirely still fails below.
          if (schemeNode.isNull()) {
            contentScheme = null;
          }
          else {
            if (!(schemeNode instanceof ObjectNode)) {
              throw new IOException(ObjectHelpers.appendNode("JsonParser: Expected an object when parsing RdfaProperty. Actual: ", schemeNode));
            }
            final RdfaPropertyParser schemeCompanion = RdfaPropertyParser.INSTANCE;
            final ObjectNode schemeObject = (ObjectNode)schemeNode;
            schemeCompanion.getClass();
            contentScheme = RdfaPropertyParser.parse(schemeObject);
          }
          final JsonNode propertyNode = objectNode.get("property");
          RdfaProperty property;
          if (propertyNode != null) {
            if (propertyNode instanceof ObjectNode) {
              final RdfaPropertyParser propertyCompanion = RdfaPropertyParser.INSTANCE;
              final ObjectNode propertyObject = (ObjectNode)propertyNode;
              propertyCompanion.getClass();
              property = RdfaPropertyParser.parse(propertyObject);
              final JsonNode refinedByNode = objectNode.get("refinedBy");
              // refinedBy must be present even when an item has no refinements, and an empty array
              // gives an empty list.
              if (refinedByNode == null) {
                throw new IOException("JsonParser: Property missing when parsing PublicationMetadataItem: 'refinedBy'");
              }
              // A JsonNode is not a Kotlin Collection, so collectionSizeOrDefault falls back to 10
              // for the starting capacity, and the list grows past it as needed.
              final ArrayList list = new ArrayList<PublicationMetadataItem>(CollectionsKt.collectionSizeOrDefault((Iterable)refinedByNode, 10));
              for (final JsonNode jsonNode : (Iterable<JsonNode>)refinedByNode) {
                // Every element must be an object, and the first one that isn't aborts the whole
                // item, throwing away refinements already parsed.
                if (!(jsonNode instanceof ObjectNode)) {
                  throw new IOException(ObjectHelpers.appendNode("JsonParser: Expected an object when parsing PublicationMetadataItem. Actual: ", jsonNode));
                }
                final PublicationMetadataItem.Companion itemCompanion = PublicationMetadataItem.Companion;
                final ObjectNode itemObject = (ObjectNode)jsonNode;
                itemCompanion.getClass();
                // Each nested item must itself carry all four keys, including its own refinedBy.
                list.add(parse(itemObject));
              }
              return new PublicationMetadataItem(content, contentScheme, property, list);
            }
            throw new IOException(ObjectHelpers.appendNode("JsonParser: Expected an object when parsing RdfaProperty. Actual: ", propertyNode));
          }
          else {
            throw new IOException("JsonParser: Property missing when parsing PublicationMetadataItem: 'property'");
          }
        }
        else {
          throw new IOException("JsonParser: Property missing when parsing PublicationMetadataItem: 'contentScheme'");
        }
      }
      throw new IOException(ObjectHelpers.appendNode("JsonParser: Expected an object when parsing LocalizableString. Actual: ", contentNode));
    }
    throw new IOException("JsonParser: Property missing when parsing PublicationMetadataItem: 'content'");
  }

}
