/*
 * An ImportError whose getFailure returns the stored cause, the same object that a() returns.
 */
package app.publication.errors;

import mo.h_2;

public final class ImportFailure
extends ImportError {
 public ImportFailure(h_2 object) {
  super((h_2)object);
 }

 public final h_2 getFailure() {
  return this.cause;
 }
}
