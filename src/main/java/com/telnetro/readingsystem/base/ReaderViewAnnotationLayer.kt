package com.telnetro.readingsystem.base

import app.locator.SimpleLocatorData
import com.telnetro.readingsystem.exception.ViewAnnotationLayerDestroyedException
import com.telnetro.readingsystem.listener.OnAnnotationClickListener
import com.telnetro.readingsystem.listener.OnAnnotationContextMenuListener
import com.telnetro.readingsystem.listener.OnAnnotationIntersectsVisibleRangeChangedListener

/**
 * An annotation layer in a `ReaderView`.
 */
public interface ReaderViewAnnotationLayer {


    /**
     * Has the same type as ReaderViewAnnotation.options. Of the two creation methods below, only
     * createAnnotations declares ViewAnnotationLayerDestroyedException, and only createAnnotation
     * accepts customData.
     */
    public var defaultAnnotationOptions: ReaderViewAnnotationOptions

    /**
     * The options of the annotation layer.
     */
    public var options: ReaderViewAnnotationLayerOptions

    /**
     * All annotations in the layer.
     */
    public fun getAnnotations(): List<ReaderViewAnnotation>

    /**
     * The visibility of the annotation layer.
     */
    public var visible: Boolean

    /**
     * If `true` the annotation layer has been destroyed and should be discarded.
     */
    public val destroyed: Boolean

    /**
     * Creates a new annotation.
     *
     * @param locator Defines a position in the documents.
     * @param customData An object consumer can use for any purpose.
     */
    public fun createAnnotation(locator: SimpleLocatorData, customData: Any? = null): ReaderViewAnnotation

    /**
     * Creates a new batch of annotations in a layer.
     *
     * @param locators Defines positions in the documents.
     */
    @Throws(ViewAnnotationLayerDestroyedException::class)
    public fun createAnnotations(
        locators: List<SimpleLocatorData>,
    ): List<ReaderViewAnnotation>

    /**
     * Destroys an annotation.
     */
    public fun destroyAnnotation(annotation: ReaderViewAnnotation)

    /**
     * Destroys all annotations.
     */
    public fun destroyAllAnnotations()

    /**
     * Triggers a rerender of the annotation layer.
     */
    public fun refreshAnnotations()

    /**
     * Adds a listener for annotation click events.
     */
    public fun addOnAnnotationClickListener(listener: OnAnnotationClickListener)

    /**
     * Removes a listener for annotation click events.
     */
    public fun removeOnAnnotationClickListener(listener: OnAnnotationClickListener)

    /**
     * Adds a listener for annotation intersects visible range events.
     */
    public fun addOnAnnotationIntersectsVisibleRangeChangedListener(listener: OnAnnotationIntersectsVisibleRangeChangedListener)

    /**
     * Removes a listener for annotation intersects visible range events.
     */
    public fun removeOnAnnotationIntersectsVisibleRangeChangedListener(
        listener: OnAnnotationIntersectsVisibleRangeChangedListener,
    )

    /**
     * Context menu listeners follow the same add and remove pairing as the click and visible range
     * listeners. Removal takes the listener instance to unregister.
     */
    public fun addOnAnnotationContextMenuListener(listener: OnAnnotationContextMenuListener)

    public fun removeOnAnnotationContextMenuListener(listener: OnAnnotationContextMenuListener)
}
