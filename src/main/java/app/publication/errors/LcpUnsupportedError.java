/*
 * An ImportError with one shared INSTANCE, whose cause is a c_2 built from a fixed message and a
 * null second argument.
 */
package app.publication.errors;

import mo.c_2;
import mo.h_2;

public final class LcpUnsupportedError
extends ImportError {
 public static final LcpUnsupportedError INSTANCE = new LcpUnsupportedError((c_2)new c_2("Lcp support is missing.", null));
 public LcpUnsupportedError(h_2 cause) {
  super(cause);
 }
}
