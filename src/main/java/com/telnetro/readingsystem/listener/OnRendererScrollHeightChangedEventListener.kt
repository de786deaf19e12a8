package com.telnetro.readingsystem.listener

/**
 * Listener for the scroll height of the active renderer; null when the renderer does not scroll.
 */
public fun interface OnRendererScrollHeightChangedEventListener {
    public fun onRendererScrollHeightChanged(scrollHeight: Double?)
}
