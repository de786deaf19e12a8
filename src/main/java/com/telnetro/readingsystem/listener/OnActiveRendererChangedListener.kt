package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.Renderer

/**
 * Listener for a change of the active renderer of a reader view.
 */
public fun interface OnActiveRendererChangedListener {
    public fun onActiveRendererChanged(previousRenderer: Renderer?, activeRenderer: Renderer?)
}
