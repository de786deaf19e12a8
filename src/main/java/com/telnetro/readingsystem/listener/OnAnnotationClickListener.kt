package com.telnetro.readingsystem.listener

import com.telnetro.readingsystem.base.MouseEngineEventData
import com.telnetro.readingsystem.base.ReaderViewAnnotation

/**
 * Listener for clicks on an annotation of an annotation layer.
 */
public fun interface OnAnnotationClickListener {
    public fun onAnnotationClick(annotation: ReaderViewAnnotation, event: MouseEngineEventData)
}
