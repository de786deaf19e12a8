package com.telnetro.readingsystem.base

import app.locator.SimpleLocatorData

/**
 * A single annotation. Its options and customData can be reassigned, while locator stays fixed.
 */
public interface ReaderViewAnnotation {

    /**
     * The same type as the layer's defaultAnnotationOptions.
     */
    public var options: ReaderViewAnnotationOptions?

    /**
     * Holds any custom data passed during the creation of the annotation.
     */
    public var customData: Any?

    /**
     * A locator indicating the location of the annotation.
     */
    public val locator: SimpleLocatorData

    /**
     * If `true` the annotation has been destroyed and should be discarded.
     */
    public val destroyed: Boolean

    /**
     * If `true` the annotation currently intersects the reader view visible range.
     */
    public val intersectsVisibleRange: Boolean
}
