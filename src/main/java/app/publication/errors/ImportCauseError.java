/*
 * An ImportError whose c_2 cause is kept in its own field, and a() returns that field.
 */
package app.publication.errors;

import mo.c_2;
import mo.h_2;

public final class ImportCauseError
extends ImportError {
 public final c_2 cause4;
 public ImportCauseError(c_2 cause) {
  super((h_2)cause);
  this.cause4 = cause;
 }

 @Override
 public final h_2 a() {
  return this.cause4;
 }
}
