/*
 * Serves as the abstract base for document nodes: each one carries a ZipErrorCode type fixed at
 * construction and writes its own fields to a JsonGenerator.
 */
package app.document;

import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;

public abstract class Node {
   public static final NodeCompanion Companion = new NodeCompanion();
   public final ZipErrorCode type;

   public Node(ZipErrorCode type) {
      this.type = type;
   }

   /**
    * Implementations write fields only, and the caller opens and closes the object around them, as
    * XmlElementNode does for its children.
    */
   public abstract void writeTo(JsonGenerator generator) throws IOException;
}
