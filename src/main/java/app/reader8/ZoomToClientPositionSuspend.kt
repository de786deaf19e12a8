/*
 * Adds a suspending zoomTo shortcut on ViewTransformManagerImpl that passes the client position,
 * zoom level and animation options straight to zoomToClientPosition.
 */
package app.reader8

import com.telnetro.readingsystem.base.TransformAnimationOptions

suspend fun ViewTransformManagerImpl.zoomTo(
    clientX: Double,
    clientY: Double,
    zoom: Double,
    animationOptions: TransformAnimationOptions
) = this.zoomToClientPosition(
    clientX,
    clientY,
    zoom,
    animationOptions
)
