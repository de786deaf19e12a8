package com.telnetro.readingsystem.listener

import app.locator.SimpleLocatorData

/**
 * Listener for changes to the reading position of the publication.
 */
public fun interface OnReadingPositionChangedListener {
    /**
     * Called with the new reading position, expressed as a simple locator.
     */
    public fun onReadingPositionChanged(readingPosition: SimpleLocatorData)
}
