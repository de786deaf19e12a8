package com.telnetro.readingsystem.listener

/**
 * Listener for the rendering state of the offscreen and visible content.
 */
public interface OnRenderingStateChangedListener {
    public fun onOffscreenContentRendering()

    public fun onOffscreenContentRendered()

    public fun onVisibleContentRendering()

    public fun onVisibleContentRendered()
}
