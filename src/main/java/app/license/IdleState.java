/*
 * A LicenseResult with no data, shared through the INSTANCE field.
 */
package app.license;

public final class IdleState extends LicenseResult {
  public static final IdleState INSTANCE = new IdleState();
}
