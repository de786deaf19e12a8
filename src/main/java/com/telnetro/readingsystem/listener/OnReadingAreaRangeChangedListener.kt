package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.ExperimentalReadingAreaApi

import app.locator.SimpleLocatorData

/**
 * Listener for changes to the reading area range of the publication.
 */
@ExperimentalReadingAreaApi
public fun interface OnReadingAreaRangeChangedListener {
    /**
     * Called with the new reading area range, expressed as a simple locator.
     */
    public fun onReadingAreaRangeChanged(readingAreaRange: SimpleLocatorData)
}
