package com.telnetro.readingsystem.base

import com.telnetro.core.io.TelnetroResult
import com.telnetro.readingsystem.exception.TelnetroException
import app.document.Length
import app.document.Rect2
import app.document.ViewUnit

/**
 * Allows scaling and translating contents of the ReaderView.
 *
 * This can be done by either applying a custom [TransformData] to the view or by triggering a
 * predetermined zoom to a specific [Rect2] of the publication.
 *
 * Only one transform can be active at a time, when adding a new transform the previous is replaced.
 *
 * The returned values of await methods are [TelnetroResult] objects which have the same state as their callback methods.
 *
 * You **must** only use one (callback or await) methods for a single action,
 * combining these methods for a single action leads to undefined behavior.
 *
 */
public interface ReaderViewTransformManager {
    /**
     * Returns the current transform that is active, returns `null` if no transform is active.
     */
    public val activeTransform: TransformData?


    /**
     * Defines if the manager is allowed to apply a transform to the content.
     */
    public val canTransform: Boolean

    /**
     * Apply a custom transform to the view.
     * @param transformData [TransformData]
     * @param animationOptions Optional, see [TransformAnimationOptions]
     */
    public fun applyTransform(transformData: TransformData?, animationOptions: TransformAnimationOptions? = TransformAnimationOptions(), onSuccess: () -> Unit = {}, onError: (TelnetroException) -> Unit = {})

    /**
     * Apply a custom transform to the view.
     * @param transformData [TransformData]
     * @param animationOptions Optional, see [TransformAnimationOptions]
     */
    public suspend fun applyTransform(transformData: TransformData?, animationOptions: TransformAnimationOptions? = TransformAnimationOptions()): TelnetroResult<Unit>

    /**
     * Removes the currently active transform on the view.
     * @param animationOptions Optional, see [TransformAnimationOptions]
     */
    public fun removeActiveTransform(animationOptions: TransformAnimationOptions? = TransformAnimationOptions(), onSuccess: () -> Unit = {}, onError: (TelnetroException) -> Unit = {})

    /**
     * Removes the currently active transform on the view.
     * @param animationOptions Optional, see [TransformAnimationOptions]
     */
    public suspend fun removeActiveTransform(animationOptions: TransformAnimationOptions? = TransformAnimationOptions()): TelnetroResult<Unit>

    /**
     * Scales and translates the Reader View so that the given [clientX] and [clientY] client coordinates,
     * in CSS pixels, is placed at the center of the viewport.
     * Scale is regulated by [scale]
     *
     */
    public fun zoomToClientPosition(clientX: Double, clientY: Double, scale: Double, animationOptions: TransformAnimationOptions? = TransformAnimationOptions(), onSuccess: () -> Unit = {}, onError: (TelnetroException) -> Unit = {})

    /**
     * Scales and translates the Reader View so that the given [clientX] and [clientY] client coordinates,
     * in CSS pixels, is placed at the center of the viewport.
     * Scale is regulated by [scale]
     */
    public suspend fun zoomToClientPosition(clientX: Double, clientY: Double, scale: Double, animationOptions: TransformAnimationOptions? = TransformAnimationOptions()): TelnetroResult<Unit>

    /**
     * Scales and translates the Reader View so that the given [rect] in client coordinates
     * and CSS Pixels, is visible in the view port.
     *
     */
    public fun zoomToClientRect(rect: Rect2, options: TransformRectZoomOptions? = TransformRectZoomOptions(), onSuccess: () -> Unit = {}, onError: (TelnetroException) -> Unit = {})

    /**
     * Scales and translates the Reader View so that the given [rect] in client coordinates
     * and CSS Pixels, is visible in the view port.
     */
    public suspend fun zoomToClientRect(rect: Rect2, options: TransformRectZoomOptions? = TransformRectZoomOptions()): TelnetroResult<Unit>

    /**
     * Scales and translates the Reader View to position the contents so that the coordinates [x] and [y] is positioned in the center of the viewport.
     *
     * Scale is specified by [scale]
     *
     */
    public fun zoomToPublicationViewportPosition(x: Length, y: Length, scale: Double, animationOptions: TransformAnimationOptions? = TransformAnimationOptions(), onSuccess: () -> Unit = {}, onError: (TelnetroException) -> Unit = {})

    /**
     * Scales and translates the Reader View to position the contents so that the coordinates [x] and [y] is positioned in the center of the viewport.
     *
     * Scale is specified by [scale]
     */
    public suspend fun zoomToPublicationViewportPosition(x: Length, y: Length, scale: Double, animationOptions: TransformAnimationOptions? = TransformAnimationOptions()): TelnetroResult<Unit>

    /**
     * Scales and transforms the Reader View contents so that the given [rect], in [unit],
     * is positioned inside the viewport.
     */
    public fun zoomToPublicationViewportRect(rect: Rect2, unit: ViewUnit, options: TransformRectZoomOptions = TransformRectZoomOptions(), onSuccess: () -> Unit = {}, onError: (TelnetroException) -> Unit = {})

    /**
     * Scales and transforms the Reader View contents so that the given [rect], in [unit],
     * is positioned inside the viewport.
     */
    public suspend fun zoomToPublicationViewportRect(rect: Rect2, unit: ViewUnit, options: TransformRectZoomOptions? = TransformRectZoomOptions()): TelnetroResult<Unit>
}
