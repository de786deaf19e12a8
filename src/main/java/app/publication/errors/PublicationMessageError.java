/*
 * A PublicationError2 built from a message and a cause, both passed unchanged to the superclass.
 */
package app.publication.errors;

import mo.h_2;

public final class PublicationMessageError
extends PublicationError2 {
 public PublicationMessageError(String message, h_2 cause) {
  super(message, cause);
 }
}
