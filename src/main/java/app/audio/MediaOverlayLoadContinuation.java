/*
 * Continuation frame for AudioTimelineLoader.loadTimeline: on resumption it saves the delivered
 * result and calls loadTimeline again with itself, continuing the suspended load.
 */
package app.audio;

import com.telnetro.core.io.ResourceProvider;
import com.telnetro.readingsystem.formatadapter.epub.EpubMediaOverlayLoadConfig;

import kotlin.coroutines.Continuation;
import app.reader8.EpubReaderPublicationImpl;
import app.reader8.MediaTimeline;

public final class MediaOverlayLoadContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
  public final AudioTimelineLoader owner;

  public int label;

  /**
   * Hold the publication, load config, timeline and resource provider for the owner's suspended
   * call; this class only stores them.
   */
  public EpubReaderPublicationImpl publicationState;
  public EpubMediaOverlayLoadConfig config;
  public MediaTimeline overlayState;
  public ResourceProvider resourceProvider;

  public Object result;

  public MediaOverlayLoadContinuation(final AudioTimelineLoader owner,
      final Continuation completion) {
    super(completion);
    this.owner = owner;
  }

  @Override
  public final Object invokeSuspend(final Object result) {
    this.result = result;
    // Flags the call as a resumption of the owner's state machine.
    label = (label | Integer.MIN_VALUE);
    return owner.loadTimeline(null, this);
  }
}
