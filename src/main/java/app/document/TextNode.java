/*
 * Represents a document node that holds a text string, tagged with ZipErrorCode.TEXT. It is
 * written as its numeric nodeType code followed by the text under data.
 */
package app.document;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

public final class TextNode extends Node {
   public static final ClassifierDestroyCheck Companion = new ClassifierDestroyCheck();
   public final String text;

   public TextNode(String text) {
      super(ZipErrorCode.TEXT);
      this.text = text;
   }

   @Override
   public void writeTo(JsonGenerator generator) throws IOException {
      generator.writeFieldName("nodeType");
      // Writes the type's numeric code, not its name, which matches how XmlElementNode writes
      // nodeType.
      generator.writeNumber(this.type.code);
      generator.writeFieldName("data");
      generator.writeString(this.text);
   }
}
