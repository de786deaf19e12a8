package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.VisiblePage

import app.locator.SimpleLocatorData

/**
 * Listener for changes to visible content of the publication. The location of the visible content is given by a visible range and a list of visible pages.
 */
public interface OnVisibleContentChangedListener {

    /**
     * Called when the visible range of the publication changes.
     *
     * @param visibleRange The new visible range.
     */
    public fun onVisibleRangeChanged(visibleRange: SimpleLocatorData): Unit

    /**
     * Called when the visible pages of the publication change.
     *
     * @param visiblePages The new visible pages.
     */
    public fun onVisiblePagesChanged(visiblePages: List<VisiblePage>): Unit
}
