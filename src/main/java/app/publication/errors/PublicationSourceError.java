/*
 * A PublicationError that wraps a PublicationError2. The same object is passed up as the cause and
 * kept in source with its own type, and a() returns it.
 */
package app.publication.errors;

import mo.h_2;

public final class PublicationSourceError
extends PublicationError {
 public final PublicationError2 source;
 public PublicationSourceError(PublicationError2 publicationError2) {
  super((h_2)publicationError2);
  this.source = publicationError2;
 }

 @Override
 public final h_2 a() {
  return this.source;
 }
}
