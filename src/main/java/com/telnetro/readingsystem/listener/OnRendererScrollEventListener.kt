package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.RendererScrollEngineEventData

/**
 * Not a fun interface, so implementers must handle all four callbacks. Only cancellation arrives
 * without event data.
 */
public interface OnRendererScrollEventListener {
  /**
   * A renderer scroll operation has started.
   */
  public fun onRendererScrollStarted(event: RendererScrollEngineEventData)

  /**
   * A renderer scroll operation has finished.
   */
  public fun onRendererScrollEnded(event: RendererScrollEngineEventData)

  /**
   * A renderer scroll operation has been cancelled.
   */
  public fun onRendererScrollCanceled()

  /**
   * A renderer scroll operation has changed.
   */
  public fun onRendererScrollChanged(event: RendererScrollEngineEventData)
}
