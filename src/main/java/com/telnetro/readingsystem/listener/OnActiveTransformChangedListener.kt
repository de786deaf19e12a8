package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.TransformData

/**
 * Listener for a change of the active transform (zoom) of a reader view.
 */
public fun interface OnActiveTransformChangedListener {
    public fun onActiveTransformChanged(activeTransform: TransformData?)
}
