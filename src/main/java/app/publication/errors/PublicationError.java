/*
 * Sealed base of the publication-opening errors, and only PublicationFailure and
 * PublicationSourceError may extend it. It keeps a cause, returns it from a(), and fixes b() to
 * one message.
 */
package app.publication.errors;

import mo.h_2;

public abstract sealed class PublicationError
implements h_2 permits PublicationFailure, PublicationSourceError {
 public final h_2 cause;
 public PublicationError(h_2 cause) {
  this.cause = cause;
 }

 @Override
 public h_2 a() {
  return this.cause;
 }

 @Override
 public final String b() {
  return "Could not open publication";
 }
}
