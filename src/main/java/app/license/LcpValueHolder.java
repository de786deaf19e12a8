/*
 * A LicenseResult wrapping a jn.t0_2 value, stored as Object.
 */
package app.license;

public final class LcpValueHolder extends LicenseResult {
  public final Object value;

  public LcpValueHolder(jn.t0_2 value) {
    this.value = value;
  }
}
