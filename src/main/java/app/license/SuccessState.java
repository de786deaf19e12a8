/*
 * A LicenseState marking success, with a shared instance in INSTANCE.
 */
package app.license;

public final class SuccessState extends LicenseState {
  public static final SuccessState INSTANCE = new SuccessState();
}
