package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.ReaderViewAnnotation

/**
 * Listener for an annotation entering or leaving the visible range.
 */
public fun interface OnAnnotationIntersectsVisibleRangeChangedListener {
    public fun onAnnotationIntersectsVisibleRangeChanged(annotation: ReaderViewAnnotation)
}
