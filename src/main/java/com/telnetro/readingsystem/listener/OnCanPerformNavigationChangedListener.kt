package com.telnetro.readingsystem.listener

/**
 * Listener for whether next, previous and goTo navigation can be performed.
 */
public interface OnCanPerformNavigationChangedListener {
    public fun onCanPerformNextChanged(canPerformNext: Boolean)

    public fun onCanPerformPreviousChanged(canPerformPrevious: Boolean)

    public fun onCanPerformGoToChanged(canPerformGoTo: Boolean)
}
