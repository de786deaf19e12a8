/*
 * Represents an element node of a document tree, holding attributes, child nodes, an optional
 * namespace URI and prefix, and a name, tagged ZipErrorCode.XML_ELEMENT. writeTo emits nodeType,
 * then an attributes array of objects, then a childNodes array in which each Node writes itself
 * recursively, then namespaceURI, nodeName and prefix.
 */
package app.document;

import com.fasterxml.jackson.core.JsonGenerator;

import app.insets.ObjectHelpers;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class XmlElementNode extends Node {
   public static final XmlElementNodeDataParser Companion = XmlElementNodeDataParser.INSTANCE;
   /**
    * This is a raw list, and writeTo casts each entry to AttributeData.
    */
   public final ArrayList attributes;
   /**
    * writeTo casts each entry to Node and calls it recursively, so nesting depth follows the call
    * stack.
    */
   public final ArrayList childNodes;
   public final String namespaceUri;
   public final String nodeName;
   public final String prefix;

   public XmlElementNode(ArrayList attributes, ArrayList childNodes, String namespaceUri, String nodeName, String prefix) {
      super(ZipErrorCode.XML_ELEMENT);
      this.attributes = attributes;
      this.childNodes = childNodes;
      this.namespaceUri = namespaceUri;
      this.nodeName = nodeName;
      this.prefix = prefix;
   }

   @Override
   public void writeTo(JsonGenerator generator) throws IOException {
      generator.writeFieldName("nodeType");
      generator.writeNumber(this.type.code);
      generator.writeFieldName("attributes");
      generator.writeStartArray();
      Iterator attributeIterator = this.attributes.iterator();

      while(attributeIterator.hasNext()) {
         AttributeData attribute = (AttributeData)attributeIterator.next();
         // The object braces are written here, around whatever fields the attribute writes.
         generator.writeStartObject();
         attribute.writeTo(generator);
         generator.writeEndObject();
      }

      // closes the attributes array and opens the childNodes one
      ObjectHelpers.writeArrayField(generator, "childNodes");
      Iterator childIterator = this.childNodes.iterator();

      while(childIterator.hasNext()) {
         Node child = (Node)childIterator.next();
         // Each child gets its own object braces here, because Node.writeTo writes only fields.
         generator.writeStartObject();
         child.writeTo(generator);
         generator.writeEndObject();
      }

      // Closes the childNodes array that writeArrayField opened.
      generator.writeEndArray();
      String optional = this.namespaceUri;
      // A null namespace is still written as an explicit JSON null, so the namespaceURI field is
      // present in every output.
      if (optional != null) {
         generator.writeFieldName("namespaceURI");
         generator.writeString(optional);
      } else {
         generator.writeNullField("namespaceURI");
      }

      generator.writeFieldName("nodeName");
      generator.writeString(this.nodeName);
      optional = this.prefix;
      // Applies the same rule to prefix: null becomes an explicit JSON null field.
      if (optional != null) {
         generator.writeFieldName("prefix");
         generator.writeString(optional);
      } else {
         generator.writeNullField("prefix");
      }
   }
}
