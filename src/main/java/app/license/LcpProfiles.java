/*
 * Holds two lists of LCP profile identifiers. SUPPORTED_PROFILES is a fixed set of profile URI
 * strings, built by ph.u_2.D from an array. extraProfiles is a separate list that starts out
 * empty.
 */
package app.license;

import java.util.ArrayList;
import java.util.List;

/** LCP profile identifiers. */
public abstract class LcpProfiles {

  /** Known LCP profile URIs. */
  public static final List SUPPORTED_PROFILES =
      ph.u_2.D(
          new String[] {
            "http://readium.org/lcp/basic-profile",
            "http://readium.org/lcp/profile-1.0",
            "http://readium.org/lcp/profile-2.0",
            "http://readium.org/lcp/profile-2.1",
            "http://readium.org/lcp/profile-2.2",
            "http://readium.org/lcp/profile-2.3",
            "http://readium.org/lcp/profile-2.4",
            "http://readium.org/lcp/profile-2.5",
            "http://readium.org/lcp/profile-2.6",
            "http://readium.org/lcp/profile-2.7",
            "http://readium.org/lcp/profile-2.8",
            "http://readium.org/lcp/profile-2.9"
          });
  /**
   * Public, static and not final, so any code can add to this one shared list or replace it. The
   * static block below creates it empty.
   */
  public static ArrayList extraProfiles;

  static {
    extraProfiles = new ArrayList();
  }
}
