/*
 * Implements a PDF reader publication on top of the shared reader publication base. It keeps PDF
 * options in step with the native side and builds content position timelines. Setting options pins
 * the publication's own default locator URL, stores the result, then sends a SetPdfOptions
 * notification over the publication channel. Timeline creation comes in a callback form that
 * launches the suspend form. The suspend form requests a timeline for the given documents, turns
 * failures into TelnetroResult.Error, clears the request's pending callback, and wraps success in
 * a ReaderContentPositionTimeline.
 */
package app.reader8

import app.bridge2.ContentPositionTimelineChannel
import app.bridge2.ReaderPublicationChannel
import app.bridge2.SyncMediaTimelineBridge
import app.bridge2.TtsChannel
import com.telnetro.core.io.TelnetroResult
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingResponse
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationOutgoingNotification
import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.telnetro.readingsystem.base.PdfPublicationMetadata
import com.telnetro.readingsystem.base.PdfReaderPublication
import com.telnetro.readingsystem.base.ReaderDocument
import com.telnetro.readingsystem.exception.TelnetroException
import com.telnetro.readingsystem.exception.toTelnetroException
import com.telnetro.readingsystem.formatadapter.pdf.PdfReaderPublicationOptions
import android.support.v4.media.session.l_2
import util.launchWithCallbacks

internal class PdfReaderPublicationImpl(
  response: PublicationLoadedResponse,
  options: PdfReaderPublicationOptions,
  publicationChannel: ReaderPublicationChannel,
  ttsChannel: TtsChannel,
  syncMediaChannel: SyncMediaTimelineBridge,
  contentSource: ContentSource,
  contentPositionTimelineChannel: ContentPositionTimelineChannel,
) : AbstractReaderPublication(
  publicationLoadedResponse = response,
  readerPublicationChannel = publicationChannel,
  ttsChannel = ttsChannel,
  syncMediaChannel = syncMediaChannel,
  contentSource = contentSource,
  contentPositionTimelineChannel = contentPositionTimelineChannel,
), PdfReaderPublication {
  override var options: PdfReaderPublicationOptions = options
    set(value) {
      // The publication's own default locator URL always takes precedence
      val toSet = if (value.defaultLocatorUrl != defaultLocatorUrl) {
        // copy changes only defaultLocatorUrl, so every other option the caller set is kept.
        value.copy(defaultLocatorUrl = defaultLocatorUrl)
      } else {
        value
      }

      // The field is stored before the notification goes out, so reading options returns exactly
      // what the native side was sent.
      field = toSet
      val notification = ReaderPublicationOutgoingNotification.SetPdfOptions(publicationId, toSet)
      readerPublicationChannel.nativeBridge().notificationSender.send(notification, readerPublicationChannel.channelId)
    }

  override val availableContentPositionTimelineUnits = response.readerPublicationData.availableContentPositionTimelineUnits

  /**
   * The cast runs at construction and throws ClassCastException if the source metadata is not
   * PdfPublicationMetadata.
   */
  override val sourcePublicationMetadata: PdfPublicationMetadata = sourcePublication.metadata as PdfPublicationMetadata

  override fun createContentPositionTimeline(
    readerDocuments: List<ReaderDocument>,
    onSuccess: (ContentPositionTimeline) -> Unit,
    onError: (TelnetroException) -> Unit,
    progressCallback: (Double) -> Unit
  ) {
    // Runs the suspend overload in this object's scope and hands its result to onSuccess or its
    // exception to onError.
    launchWithCallbacks(
      scope = this,
      action = { createContentPositionTimeline(readerDocuments, progressCallback) },
      completeCallback = onSuccess,
      errorCallback = onError,
    )
  }

  override suspend fun createContentPositionTimeline(
    readerDocuments: List<ReaderDocument>,
    progressCallback: (Double) -> Unit
  ) : TelnetroResult<ReaderContentPositionTimeline> {
    // Request ids are taken from a shared, incrementing counter
    var requestId: Int = l_2.b++

    val response: TelnetroResult<ReaderPublicationIncomingResponse.CreatePdfContentPositionTimeline> = runCatching {
      // runCatching turns any thrown exception into TelnetroResult.Error instead of letting it
      // escape. Page indexes follow the order of readerDocuments.
      readerPublicationChannel.createPdfContentPositionTimeline(
        timelineId = requestId,
        publicationId = publicationId,
        documentIndex = ArrayList(readerDocuments.map { it.indexInSpine }),
        callback = { progress -> progressCallback(progress as Double) },
      )
    }.fold(
      onSuccess = {TelnetroResult.Success(it)},
      onFailure = {TelnetroResult.Error(it.toTelnetroException())},
    )

    // This runs on both the success and failure paths, so a finished request leaves no callback
    // stored under its id.
    readerPublicationChannel.pendingCallbacks.remove(requestId)
    return when (response) {
      is TelnetroResult.Success -> {
        val data = response.data
        // The request id becomes the timeline's id, and readerDocuments is passed in the same
        // order used for documentIndex, so positions map back to the right documents.
        TelnetroResult.Success(ReaderContentPositionTimeline(requestId, data.timelineLength, readerDocuments, data.serializedData, data.unit, contentPositionTimelineChannel))
      }
      is TelnetroResult.Error -> TelnetroResult.Error(response.exception)
    }
  }
}
