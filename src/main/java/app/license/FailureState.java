package app.license;

public final class FailureState extends LicenseState {
  /**
   * Shared instance with no error.
   */
  public static final FailureState INSTANCE = new FailureState(null);

  /** The error the license check failed with. */
  public final Exception error;

  public FailureState(Exception error) {
    this.error = error;
  }
}
