package app.publication.errors;

import mo.h_2;

/**
 * Base for import failures; every subclass reports "Import failed" from b().
 */
public abstract class ImportError
implements h_2 {
 public final h_2 cause;
 public ImportError(h_2 cause) {
  this.cause = cause;
 }

 @Override
 public h_2 a() {
  return this.cause;
 }

 @Override
 public final String b() {
  return "Import failed";
 }
}
