/*
 * Suspend lambda that measures a media resource's playback duration and reports it through a
 * CancellableContinuation supplied from outside. invokeSuspend prepares a MediaPlayer over a
 * ResourceMediaDataSource built from the owner's resourceProvider and the url. It then reads the
 * duration, releases the player and resumes the continuation with a success or an error result.
 */
package app.audio;

import android.media.MediaPlayer;

import com.telnetro.core.io.TelnetroResult;
import com.telnetro.readingsystem.exception.TelnetroException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CoroutineScope;
import app.ui3.UiHelpers;
import app.util.JavaHelpers;
import kotlin.Unit;

public final class MediaDurationLoader extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
  public final ResourceDurationReader owner;
  public final String url;
  public final CancellableContinuation continuation;

  public MediaDurationLoader(final ResourceDurationReader owner,
      final String url,
      final CancellableContinuation continuation,
      final Continuation completion) {
    super(2, completion);
    this.owner = owner;
    this.url = url;
    this.continuation = continuation;
  }

  @Override
  public final Continuation create(final Object value,
      final Continuation completion) {
    final String url = this.url;
    final CancellableContinuation continuation = this.continuation;
    // The new instance carries the same owner, url and continuation, so every run reports to the
    // same waiter.
    return (Continuation) new MediaDurationLoader(owner, url, continuation, completion);
  }

  @Override
  public final Object invoke(final Object p1, final Object p2) {
    // p1 must be a CoroutineScope, or the cast throws.
    final MediaDurationLoader v = (MediaDurationLoader) create((CoroutineScope) p1,
        (Continuation) p2);
    final Unit unit = Unit.INSTANCE;
    return v.invokeSuspend(unit);
  }

  @Override
  public final Object invokeSuspend(final Object $result) {
    final CoroutineSingletons $continue = CoroutineSingletons.COROUTINE_SUSPENDED;
    final Object result = $result;
    UiHelpers.throwIfFailure(result);
    final ResourceDurationReader this_$iv = owner;
    final String uri = url;
    final MediaPlayer player = new MediaPlayer();
    int duration;
    // prepare runs synchronously on the calling thread. Any exception while setting the source,
    // preparing or reading the duration releases the player and sets duration to -1.
    try {
      player.setDataSource(new ResourceMediaDataSource(this_$iv.resourceProvider, uri));
      player.prepare();
      duration = player.getDuration();
      player.release();
    } catch (Exception e) {
      player.release();
      duration = -1;
    }
    final CancellableContinuation $continuation = continuation;
    // Only a positive duration counts as success, so both 0 and -1 produce the error. In either
    // case the waiter is resumed only while it is still active; a cancelled waiter is left alone.
    if (duration > 0) {
      if ($continuation.isActive()) {
        $continuation.resumeWith(new TelnetroResult.Success<>(Integer.valueOf(duration)));
      }
    } else if ($continuation.isActive()) {
      $continuation.resumeWith(new TelnetroResult.Error(new TelnetroException(
          JavaHelpers.concat("Unable to get duration for resource at: ", uri), com.telnetro.readingsystem.exception.ErrorType.UNDEFINED, null, null, null)));
    }
    return Unit.INSTANCE;
  }
}
