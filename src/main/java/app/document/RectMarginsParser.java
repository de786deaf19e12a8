/*
 * Builds RectMargins from a JSON object whose left, top, right and bottom properties are each a
 * Length object, read in that order through LengthParser. The first side that is absent throws
 * IOException naming it. A side that is present but not an object throws IOException showing the
 * actual node. Any failure inside a Length is passed on unchanged.
 */
package app.document;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import app.insets.ObjectHelpers;

import java.io.IOException;

public final class RectMarginsParser {
   public static RectMargins parseRectMargins(ObjectNode node) throws IOException {
      // Every side is fetched into the same child variable, so each error branch reports the node
      // of whichever side was read last.
      JsonNode child = node.get("left");
      Length left;
      if (child == null) {
         throw new IOException("JsonParser: Property missing when parsing RectMargins: 'left'");
      } else if (child instanceof ObjectNode) {
         LengthParser parser = Length.Companion;
         ObjectNode object = (ObjectNode)child;
         parser.getClass();
         left = LengthParser.parseLength(object);
         child = node.get("top");
         Length top;
         if (child == null) {
            throw new IOException("JsonParser: Property missing when parsing RectMargins: 'top'");
         } else if (child instanceof ObjectNode) {
            object = (ObjectNode)child;
            top = LengthParser.parseLength(object);
            child = node.get("right");
            if (child == null) {
               throw new IOException("JsonParser: Property missing when parsing RectMargins: 'right'");
            } else if (child instanceof ObjectNode) {
               object = (ObjectNode)child;
               Length right = LengthParser.parseLength(object);
               child = node.get("bottom");
               if (child == null) {
                  throw new IOException("JsonParser: Property missing when parsing RectMargins: 'bottom'");
               } else if (child instanceof ObjectNode) {
                  object = (ObjectNode)child;
                  Length bottom = LengthParser.parseLength(object);
                  // Arguments go in left, top, right, bottom order, the same order the sides were
                  // read.
                  return new RectMargins(left, top, right, bottom);
               } else {
                  // The message names Length but not the side, so a maintainer must tell the
                  // failing side from the property order.
                  String message = ObjectHelpers.appendNode("JsonParser: Expected an object when parsing Length. Actual: ", child);
                  throw new IOException(message);
               }
            } else {
               String message = ObjectHelpers.appendNode("JsonParser: Expected an object when parsing Length. Actual: ", child);
               throw new IOException(message);
            }
         } else {
            String message = ObjectHelpers.appendNode("JsonParser: Expected an object when parsing Length. Actual: ", child);
            throw new IOException(message);
         }
      } else {
         String message = ObjectHelpers.appendNode("JsonParser: Expected an object when parsing Length. Actual: ", child);
         throw new IOException(message);
      }
   }
}
