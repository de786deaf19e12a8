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

 /**
  * The last error of the cause chain, or null when this error has no cause.
  */
 public final h_2 rootError() {
  h_2 root = this.a();
  while (root != null && root.a() != null) {
   root = root.a();
  }
  return root;
 }
}
