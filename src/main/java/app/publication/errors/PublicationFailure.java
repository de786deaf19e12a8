/*
 * A PublicationError whose getFailure returns the stored cause, the same object that a() returns.
 */
package app.publication.errors;

import mo.h_2;

public final class PublicationFailure
extends PublicationError {
 public PublicationFailure(h_2 object) {
  super((h_2)object);
 }

 public final h_2 getFailure() {
  return this.cause;
 }
}
