/*
 * Forwards view transform and zoom commands to the native view through a ViewChannel. Each command
 * has two forms: a callback form that launches a coroutine with launchWithHandlers and calls the
 * matching suspend form, and a suspend form that sends a ViewOutgoingRequest tagged with the
 * channel's id, awaits the reply and returns a TelnetroResult. canTransform and activeTransform
 * are only held as given, and no method here reads or updates them.
 */
package app.reader8

import app.bridge2.ViewChannel
import util.launchWithCallbacks as launchWithHandlers
import app.document.Length
import app.document.Rect2
import app.document.ViewUnit
import com.telnetro.core.io.TelnetroResult
import com.telnetro.nativebridge.message.view.ViewOutgoingRequest
import com.telnetro.readingsystem.base.ReaderViewTransformManager
import com.telnetro.readingsystem.base.TransformAnimationOptions
import com.telnetro.readingsystem.base.TransformData
import com.telnetro.readingsystem.base.TransformRectZoomOptions
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

class ViewTransformManagerImpl(
    override var canTransform: Boolean,
    override var activeTransform: TransformData?,
    val channel: ViewChannel,
) : ReaderViewTransformManager, CoroutineScope {
    /**
     * Each access returns Dispatchers.Main with no Job. Coroutines launched from the callback
     * forms therefore start on the main thread, and nothing in this class cancels them.
     */
    override val coroutineContext: CoroutineContext
        get() = Dispatchers.Main

    override fun applyTransform(
        data: TransformData?,
        options: TransformAnimationOptions?,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        // The two-argument call inside the lambda resolves to the suspend overload, not back to
        // this callback method, because the parameter counts differ.
        launchWithHandlers(
            block = { applyTransform(data, options) },
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun removeActiveTransform(
        options: TransformAnimationOptions?,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        launchWithHandlers(
            block = { removeActiveTransform(options) },
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun zoomToClientPosition(
        clientX: Double,
        clientY: Double,
        zoom: Double,
        options: TransformAnimationOptions?,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        launchWithHandlers(
            block = { zoomToClientPosition(clientX, clientY, zoom, options) },
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun zoomToClientRect(
        rect: Rect2,
        options: TransformRectZoomOptions?,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        launchWithHandlers(
            block = { zoomToClientRect(rect, options) },
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun zoomToPublicationViewportPosition(
        x: Length,
        y: Length,
        zoomLevel: Double,
        options: TransformAnimationOptions?,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        launchWithHandlers(
            block = { zoomToPublicationViewportPosition(x, y, zoomLevel, options) },
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override fun zoomToPublicationViewportRect(
        rect: Rect2,
        unit: ViewUnit,
        options: TransformRectZoomOptions,
        onSuccess: () -> Unit,
        onError: (TelnetroException) -> Unit,
    ) {
        // options is non-null here, and the cast only widens it to the nullable type the suspend
        // overload takes. Its null fallback therefore never applies on this path.
        launchWithHandlers(
            block = { zoomToPublicationViewportRect(rect, unit, options as TransformRectZoomOptions?) },
            onSuccess = onSuccess,
            onError = onError
        )
    }

    override suspend fun applyTransform(data: TransformData?, options: TransformAnimationOptions?): TelnetroResult<Unit> {
        // Any throwable from send or await becomes TelnetroResult.Error instead of propagating to
        // the caller.
        return runCatching {
            // await suspends until the engine completes the request, so Success is returned only
            // after the reply. Since runCatching catches every Throwable, a cancellation during
            // the wait also ends as TelnetroResult.Error.
            channel.client.engine.send(ViewOutgoingRequest.ApplyTransform(data, options), channel.channelId).await()
            TelnetroResult.Success(Unit)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }

    override suspend fun removeActiveTransform(options: TransformAnimationOptions?): TelnetroResult<Unit> {
        return runCatching {
            // Sending the removal does not clear activeTransform; the field keeps whatever value
            // it was given.
            channel.client.engine.send(ViewOutgoingRequest.RemoveActiveTransform(options), channel.channelId).await()
            TelnetroResult.Success(Unit)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }

    override suspend fun zoomToClientPosition(
        clientX: Double,
        clientY: Double,
        zoom: Double,
        options: TransformAnimationOptions?,
    ): TelnetroResult<Unit> {
        return runCatching {
            // clientX, clientY and zoom are passed through here without any checks.
            channel.client.engine.send(ViewOutgoingRequest.ZoomToClientPosition(clientX, clientY, zoom, options), channel.channelId).await()
            TelnetroResult.Success(Unit)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }

    override suspend fun zoomToClientRect(
        rect: Rect2,
        options: TransformRectZoomOptions?,
    ): TelnetroResult<Unit> {
        return runCatching {
            // A null options value is sent as null, unlike zoomToPublicationViewportRect, which
            // substitutes a default.
            channel.client.engine.send(ViewOutgoingRequest.ZoomToClientRect(rect = rect, options), channel.channelId).await()
            TelnetroResult.Success(Unit)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }

    override suspend fun zoomToPublicationViewportPosition(
        x: Length,
        y: Length,
        zoomLevel: Double,
        options: TransformAnimationOptions?,
    ): TelnetroResult<Unit> {
        return runCatching {
            // x and y keep their own Length units, and zoomLevel is sent unchanged.
            channel.client.engine.send(ViewOutgoingRequest.ZoomToPublicationViewportPosition(x, y, zoomLevel, options), channel.channelId).await()
            TelnetroResult.Success(Unit)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }

    override suspend fun zoomToPublicationViewportRect(
        rect: Rect2,
        unit: ViewUnit,
        options: TransformRectZoomOptions?,
    ): TelnetroResult<Unit> {
        return runCatching {
            // A null options becomes a new default TransformRectZoomOptions, so this request
            // always carries options. For example, calling the suspend form with null sends
            // TransformRectZoomOptions() rather than null.
            channel.client.engine.send(ViewOutgoingRequest.ZoomToPublicationViewportRect(rect = rect, unit = unit, options = options ?: TransformRectZoomOptions()), channel.channelId).await()
            TelnetroResult.Success(Unit)
        }.getOrElse { TelnetroResult.Error(it.toTelnetroException()) }
    }
}
