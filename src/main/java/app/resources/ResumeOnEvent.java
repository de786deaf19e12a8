/*
 * Resumes a waiting coroutine with Unit when an event arrives, ignoring the event's content. The
 * continuation is supplied once, at construction.
 */
package app.resources;

import events.Event;
import events.EventListener;

import kotlin.Unit;

import kotlinx.coroutines.CancellableContinuation;

public final class ResumeOnEvent implements EventListener {
  public final CancellableContinuation continuation;

  public ResumeOnEvent(CancellableContinuation continuation) {
    this.continuation = continuation;
  }

  @Override
  public final void onEvent(Event event) {
    continuation.resumeWith(Unit.INSTANCE);
  }
}
