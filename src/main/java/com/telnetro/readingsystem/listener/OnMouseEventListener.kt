package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.MouseEngineEventData

/**
 * Listener for mouse events in the reader view.
 */
public fun interface OnMouseEventListener {
    public fun onClick(event: MouseEngineEventData)
}
