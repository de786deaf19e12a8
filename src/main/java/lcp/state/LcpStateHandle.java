/*
 * Implements v0_2 with a close method that does nothing. Companion holds a StateFactory.
 */
package lcp.state;

import org.readium.r2.shared.publication.v0_2;

public final class LcpStateHandle implements v0_2 {
  public static final StateFactory Companion = new StateFactory();

  @Override
  public final void close() {}
}
