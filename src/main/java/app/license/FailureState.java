package app.license;

public final class FailureState extends LicenseState {
  /**
   * Single shared instance of this stateless LicenseState.
   */
  public static final FailureState INSTANCE = new FailureState();
}
