/*
 * Suspension state for LicenseSession.Companion.loadLicenseState. The public fields hold the
 * values that loadLicenseState keeps between suspension points. When resumed, invokeSuspend stores
 * the incoming result and calls loadLicenseState again, passing this object.
 */
package app.license;

import app.download4.DownloadSettings;
import app.download4.PublicationSource;
import font.platform.PlatformFontEngine;

public final class ContinuationState extends bk.c_2 {
  public kotlinx.coroutines.CoroutineScope token;
  public Object result;
  public ContentSource owner;
  public TakeSearchContinuation reader;
  public PlatformFontEngine request;
  public DownloadSettings handler;
  public kotlinx.coroutines.flow.StateFlow session;
  public PublicationSource source;
  public int resumeFlags;
  public final LicenseSession.Companion block;

  public ContinuationState(LicenseSession.Companion block, bk.c_2 $completion) {
    super($completion);
    this.block = block;
  }

  @Override
  public final Object invokeSuspend(Object $result) {
    this.result = $result;
    // Sets the sign bit of resumeFlags. The real arguments are passed as null because the saved
    // values live in this object.
    this.resumeFlags |= Integer.MIN_VALUE;
    return this.block.loadLicenseState(null, null, null, null, null, this);
  }
}
