/*
 * A LicenseResult that carries one DownloadSource, set at construction.
 */
package app.license;

import app.download4.DownloadSource;

public final class LcpSourceHolder extends LicenseResult {
  public final DownloadSource source;

  public LcpSourceHolder(DownloadSource source) {
    this.source = source;
  }
}
