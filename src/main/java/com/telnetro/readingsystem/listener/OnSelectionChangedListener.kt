package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.SelectionChangedEngineEventData

/**
 * Listener for the content selection of a reader view: the engine reports each change of the selection.
 */
public fun interface OnSelectionChangedListener {
    public fun onSelectionChanged(event: SelectionChangedEngineEventData)
}
