/*
 * Suspending alias that passes its position, scale and optional animation options unchanged to
 * zoomToPublicationViewportPosition.
 */
package app.reader8

import app.document.Length
import com.telnetro.readingsystem.base.TransformAnimationOptions

suspend fun ViewTransformManagerImpl.zoomAnimation(
    x: Length,
    y: Length,
    scale: Double,
    options: TransformAnimationOptions?
) = zoomToPublicationViewportPosition(x, y, scale, options)
