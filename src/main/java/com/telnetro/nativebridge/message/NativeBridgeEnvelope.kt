/*
 * Wraps one native bridge message together with an integer id, an envelope type and an optional
 * channel id, and converts that envelope to and from Jackson JSON. serialize streams the
 * envelope's fields into a JsonGenerator whose surrounding object the caller has already opened.
 * It nests the message inside a "data" object and leaves "channel" out when it is null. The
 * companion's parse reverses this from an ObjectNode. It requires "id", "type" and "data", chooses
 * the message class from the string "type" inside "data", and treats "channel" as optional. Both
 * directions report problems as IOException, so a writer and a reader of the same envelope share
 * the field names id, type, data and channel.
 */
package com.telnetro.nativebridge.message

import com.telnetro.nativebridge.message.annotationlayer.AnnotationLayerIncomingNotification
import com.telnetro.nativebridge.message.annotationlayer.AnnotationLayerOutgoingNotification
import com.telnetro.nativebridge.message.console.ConsoleNotification
import com.telnetro.nativebridge.message.contentpositiontimeline.ContentPositionTimelineIncomingResponse
import com.telnetro.nativebridge.message.contentpositiontimeline.ContentPositionTimelineOutgoingRequest
import com.telnetro.nativebridge.message.nativeaudioplayer.NativeAudioPlayerIncomingNotification
import com.telnetro.nativebridge.message.nativeaudioplayer.NativeAudioPlayerOutgoingNotification
import com.telnetro.nativebridge.message.randomaccessdatasource.RandomAccessDataSourceIncomingRequest
import com.telnetro.nativebridge.message.randomaccessdatasource.RandomAccessDataSourceOutgoingResponse
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingNotification
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingRequest
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationIncomingResponse
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationOutgoingNotification
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationOutgoingRequest
import com.telnetro.nativebridge.message.readerpublication.ReaderPublicationOutgoingResponse
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineIncomingResponse
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineOutgoingNotification
import com.telnetro.nativebridge.message.readingsystemengine.ReadingSystemEngineOutgoingRequest
import com.telnetro.nativebridge.message.resourceproviderchannel.ResourceProviderIncomingResponse
import com.telnetro.nativebridge.message.resourceproviderchannel.ResourceProviderOutgoingRequest
import com.telnetro.nativebridge.message.search.SearchIncomingNotification
import com.telnetro.nativebridge.message.search.SearchIncomingResponse
import com.telnetro.nativebridge.message.search.SearchOutgoingNotification
import com.telnetro.nativebridge.message.search.SearchOutgoingRequest
import com.telnetro.nativebridge.message.syncmedia.SyncMediaIncomingNotification
import com.telnetro.nativebridge.message.syncmedia.SyncMediaIncomingResponse
import com.telnetro.nativebridge.message.syncmedia.SyncMediaOutgoingNotification
import com.telnetro.nativebridge.message.syncmedia.SyncMediaOutgoingRequest
import com.telnetro.nativebridge.message.tts.TtsIncomingNotification
import com.telnetro.nativebridge.message.tts.TtsOutgoingNotification
import com.telnetro.nativebridge.message.view.ViewIncomingNotification
import com.telnetro.nativebridge.message.view.ViewIncomingResponse
import com.telnetro.nativebridge.message.view.ViewOutgoingNotification
import com.telnetro.nativebridge.message.view.ViewOutgoingRequest
import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Immutable value holding one message and its routing fields; being a data class, equals,
 * hashCode, copy and toString all cover the four properties, so two envelopes are equal only if
 * their data messages are equal as well. The channel defaults to null, so an envelope built as
 * NativeBridgeEnvelope(5, someType, someMessage) has no channel and serializes without a "channel"
 * field. A null channel is the only case in which that field is left out.
 */
data class NativeBridgeEnvelope (
    val id: Int,
    val type: NativeEnvelopeType,
    val data: NativeBridgeMessage,
    val channel: NativeBridgeChannelId? = null,
) {
    /**
     * The annotation lets Java callers see IOException as a checked exception, since Kotlin itself
     * has none; the generator's write calls can throw it when the underlying output fails. The
     * method writes only the envelope's fields, not its braces. A caller must therefore call
     * writeStartObject before it and writeEndObject after it; otherwise the generator rejects the
     * first field name because no object is open. With those calls the output has the shape
     * {"id":7,"type":…,"data":{…}} plus an optional "channel".
     */
    @Throws(IOException::class)
    fun serialize(generator: JsonGenerator) {
        // Fields always come out in the order id, type, data, then channel when present. parse
        // looks fields up by name, so that order only affects the text that is produced, not
        // whether it can be read back.
        generator.writeFieldName("id")
        // The Int is written as a plain JSON integer, for example 42 becomes 42 and -1 becomes -1.
        // parse reads it back with asInt, so any Int value survives a write followed by a read at
        // the envelope level.
        generator.writeNumber(id)
        // This outer "type" belongs to the envelope and is separate from the "type" string that
        // parse later reads inside the "data" object to choose the message class.
        generator.writeFieldName("type")
        // A field name has just been written, so type.serialize has to emit exactly one JSON value
        // here; the generator throws if it writes another field name first or nothing before the
        // "data" field name.
        type.serialize(generator)
        // The message always goes under "data", and parse throws if that field is missing, so this
        // field is never left out even for messages with no content of their own.
        generator.writeFieldName("data")
        // The braces are opened and closed here, around the message's own serialize call, so
        // whatever data.serialize writes becomes the body of the "data" object. parse requires
        // that body to be an ObjectNode carrying a string "type" field that names one of the
        // listed message kinds.
        generator.writeStartObject()
        // Writes the message's fields into the object opened just above; the message's content
        // depends on its concrete class, which the envelope does not inspect.
        data.serialize(generator)
        // Closing here, before "channel" is written, keeps the channel at the envelope level
        // rather than inside "data", which is where parse looks for it.
        generator.writeEndObject()
        // channel is a val of this class, so the null check smart-casts it for the call below.
        // Leaving the field out when it is null pairs with parse, which treats an absent "channel"
        // as null, so an envelope without a channel reads back without one.
        if (channel != null) {
            generator.writeFieldName("channel")
            // As with the envelope type, channel.serialize must write a single value right after
            // its field name; nothing is written after it, so the caller's writeEndObject closes
            // the envelope.
            channel.serialize(generator)
        }
    }

    /**
     * parse sits in the companion so callers invoke it on the class, as
     * NativeBridgeEnvelope.parse(node), without needing an instance; it is the reading counterpart
     * of serialize.
     */
    companion object {
        /**
         * Every failure path below throws IOException with a message naming the envelope or
         * message and the missing field or bad value. Java callers are made to handle it through
         * this annotation. Checks run in the order id, type, data, then the data subtype. For
         * example, a node missing both "id" and "data" reports only the missing 'id'.
         */
        @Throws(IOException::class)
        fun parse(node: ObjectNode): NativeBridgeEnvelope {
            // The elvis check only catches an absent field; Jackson's get returns a NullNode, not
            // a Kotlin null, for an explicit "id": null, so that case passes this check and
            // reaches asInt.
            val idNode = node.get("id") ?: throw IOException("JsonParser: Property missing when parsing NativeBridgeEnvelope: 'id'")
            // asInt converts leniently rather than failing. For example, 12 gives 12, the text
            // "12" gives 12, 3.7 is truncated to 3, and a NullNode or text that is not a number
            // gives 0. So a malformed id does not raise an error here.
            val id = idNode.asInt()
            // Same presence-only check as for "id"; what counts as a valid envelope type value is
            // decided by NativeEnvelopeType.parse, which may itself throw.
            val typeNode = node.get("type") ?: throw IOException("JsonParser: Property missing when parsing NativeBridgeEnvelope: 'type'")
            // The type is parsed before "data" is looked up, so a bad envelope type fails before
            // any message subtype is examined.
            val type = NativeEnvelopeType.parse(typeNode)
            // The message is mandatory. This check only confirms the field is present; the next
            // step checks that it is a JSON object.
            val dataNode = node.get("data") ?: throw IOException("JsonParser: Property missing when parsing NativeBridgeEnvelope: 'data'")
            // The two branches yield either a parsed message or throw, so data always holds a
            // message when execution continues past this expression.
            val data = when {
                // Only an ObjectNode can carry the discriminating "type" field. An array, string,
                // number or explicit null under "data" falls to the else branch. For example,
                // "data": [] throws with the text "Actual: []".
                dataNode is ObjectNode -> {
                    // Binds the smart-cast ObjectNode once so that each branch below can pass it
                    // to a message parse method that takes an object node. Each branch string is
                    // matched exactly and case-sensitively against the text of the data's "type"
                    // field. If that field is missing, the subtype is null and the final branch
                    // throws with 'null' in its message. If it holds a number such as 3, asText
                    // gives "3", which matches no branch and also throws.
                    val objectNode = dataNode
                    // The message subtype is selected by the "type" property of the data object
                    when (val subtype = objectNode.get("type")?.asText()) {
                        "IViewSetAllowedGestureTypesNotification" -> ViewOutgoingNotification.SetAllowedGestureTypes.parse(objectNode)
                        "IReaderPublicationNavigationRequest" -> ReaderPublicationOutgoingRequest.Navigation.parse(objectNode)
                        "IViewSetActiveRendererNotification" -> ViewOutgoingNotification.SetActiveRenderer.parse(objectNode)
                        "IReaderPublicationLocationCollapseToEndRequest" -> ReaderPublicationOutgoingRequest.LocationCollapseToEnd.parse(objectNode)
                        "IReaderPublicationCreateTtsSyncMediaTimelineResponse" -> ReaderPublicationIncomingResponse.CreateTtsSyncMediaTimeline.parse(objectNode)
                        "IReaderPublicationLocationCollapseToStartRequest" -> ReaderPublicationOutgoingRequest.LocationCollapseToStart.parse(objectNode)
                        "ISyncMediaFetchTimelineRangeRequest" -> SyncMediaOutgoingRequest.FetchTimelineRange.parse(objectNode)
                        "IReaderPublicationFetchLocatorForEntireDocumentResponse" -> ReaderPublicationIncomingResponse.FetchLocatorForEntireDocument.parse(objectNode)
                        "IReaderPublicationLocationIsAfterRequest" -> ReaderPublicationOutgoingRequest.LocationIsAfter.parse(objectNode)
                        "IContentPositionTimelineFetchLocatorResponse" -> ContentPositionTimelineIncomingResponse.FetchLocator.parse(objectNode)
                        "IContentPositionTimelineIntersectsLocatorRequest" -> ContentPositionTimelineOutgoingRequest.IntersectsLocator.parse(objectNode)
                        "ISyncMediaReaderViewSynchronizationStateChangedNotification" -> SyncMediaIncomingNotification.ReaderViewSynchronizationStateChanged.parse(objectNode)
                        "ITtsSetPlaybackRateNotification" -> TtsIncomingNotification.SetPlaybackRate.parse(objectNode)
                        "IViewZoomToClientRectRequest" -> ViewOutgoingRequest.ZoomToClientRect.parse(objectNode)
                        "ISearchIteratorNextResponse" -> SearchIncomingResponse.IteratorNext.parse(objectNode)
                        "IReadingSystemEngineCreateSyncMediaPlayerNotification" -> ReadingSystemEngineOutgoingNotification.CreateSyncMediaPlayer.parse(objectNode)
                        "ITtsDestroyNotification" -> TtsIncomingNotification.Destroy.parse(objectNode)
                        "ITtsOnUtteranceEndNotification" -> TtsOutgoingNotification.OnUtteranceEnd.parse(objectNode)
                        "ISearchAgentRemoveAnnotationsNotification" -> SearchIncomingNotification.AgentRemoveAnnotations.parse(objectNode)
                        "IReaderPublicationResourceStreamNextRequest" -> ReaderPublicationOutgoingRequest.ResourceStreamNext.parse(objectNode)
                        "IReaderPublicationDecryptResourceRequest" -> ReaderPublicationIncomingRequest.DecryptResource.parse(objectNode)
                        "ITtsPauseNotification" -> TtsIncomingNotification.Pause.parse(objectNode)
                        "IViewSetContentSelectionResponse" -> ViewIncomingResponse.SetContentSelection.parse(objectNode)
                        "IRandomAccessDataSourceFetchResponse" -> RandomAccessDataSourceOutgoingResponse.Fetch.parse(objectNode)
                        "IContentPositionTimelineFetchTimelineRangeResponse" -> ContentPositionTimelineIncomingResponse.FetchTimelineRange.parse(objectNode)
                        "IViewCreateAnnotationLayerNotification" -> ViewOutgoingNotification.CreateAnnotationLayer.parse(objectNode)
                        "IViewRendererScrollEventNotification" -> ViewIncomingNotification.RendererScrollEvent.parse(objectNode)
                        "IReaderPublicationContentPositionTimelineCreateProgressNotification" -> ReaderPublicationIncomingNotification.ContentPositionTimelineCreateProgress.parse(objectNode)
                        "IViewRefreshNotification" -> ViewOutgoingNotification.Refresh.parse(objectNode)
                        "ISearchAgentReplaceAnnotationsNotification" -> SearchIncomingNotification.AgentReplaceAnnotations.parse(objectNode)
                        "ISyncMediaSegmentFinishedNotification" -> SyncMediaIncomingNotification.SegmentFinished.parse(objectNode)
                        "IReaderPublicationLocationFetchContentBlockTargetsRequest" -> ReaderPublicationOutgoingRequest.LocationFetchContentBlockTargets.parse(objectNode)
                        "IViewPageProgressionTimelineRecalculatingNotification" -> ViewIncomingNotification.PageProgressionTimelineRecalculating.parse(objectNode)
                        "IConsoleNotification" -> ConsoleNotification.parse(objectNode)
                        "IReaderPublicationFetchLocatorFromContentBlockRequest" -> ReaderPublicationOutgoingRequest.FetchLocatorFromContentBlock.parse(objectNode)
                        "IViewFocusOnReadingPositionRequest" -> ViewOutgoingRequest.FocusOnReadingPosition.parse(objectNode)
                        "IViewSetContentDocumentEventHandlersEnabledNotification" -> ViewOutgoingNotification.SetContentDocumentEventHandlersEnabled.parse(objectNode)
                        "INativeAudioPlayerSetPlaybackRateNotification" -> NativeAudioPlayerIncomingNotification.SetPlaybackRate.parse(objectNode)
                        "ISyncMediaPauseNotification" -> SyncMediaOutgoingNotification.Pause.parse(objectNode)
                        "IViewFetchRectsForVisibleContentRequest" -> ViewOutgoingRequest.FetchRectsForVisibleContent.parse(objectNode)
                        "IReaderPublicationLocationFetchReaderDocumentsRequest" -> ReaderPublicationOutgoingRequest.LocationFetchReaderDocuments.parse(objectNode)
                        "IReaderPublicationLocationTextContentAfterRequest" -> ReaderPublicationOutgoingRequest.LocationTextContentAfter.parse(objectNode)
                        "ITtsSetMutedNotification" -> TtsIncomingNotification.SetMuted.parse(objectNode)
                        "IAnnotationLayerSetDefaultViewAnnotationOptionsNotification" -> AnnotationLayerOutgoingNotification.SetDefaultViewAnnotationOptions.parse(objectNode)
                        "IReadingSystemEngineLoadPdfRequest" -> ReadingSystemEngineOutgoingRequest.LoadPdf.parse(objectNode)
                        "ISyncMediaSegmentActiveNotification" -> SyncMediaIncomingNotification.SegmentActive.parse(objectNode)
                        "IReaderPublicationFetchPublicationNavigationWithTimelinePositionsResponse" -> ReaderPublicationIncomingResponse.FetchPublicationNavigationWithTimelinePositions.parse(objectNode)
                        "ISyncMediaErrorNotification" -> SyncMediaIncomingNotification.Error.parse(objectNode)
                        "IContentPositionTimelineFetchTimelinePositionsRequest" -> ContentPositionTimelineOutgoingRequest.FetchTimelinePositions.parse(objectNode)
                        "IReaderPublicationLocationContainsRequest" -> ReaderPublicationOutgoingRequest.LocationContains.parse(objectNode)
                        "IViewZoomToClientPositionResponse" -> ViewIncomingResponse.ZoomToClientPosition.parse(objectNode)
                        "IViewFetchRectsForVisibleContentResponse" -> ViewIncomingResponse.FetchRectsForVisibleContent.parse(objectNode)
                        "IReaderPublicationNavigationResponse" -> ReaderPublicationIncomingResponse.Navigation.parse(objectNode)
                        "ISearchCreateTextQueryNotification" -> SearchOutgoingNotification.CreateTextQuery.parse(objectNode)
                        "ISyncMediaSetMutedNotification" -> SyncMediaOutgoingNotification.SetMuted.parse(objectNode)
                        "IReaderPublicationLocationIntersectsRequest" -> ReaderPublicationOutgoingRequest.LocationIntersects.parse(objectNode)
                        "IViewZoomToPublicationViewportRectRequest" -> ViewOutgoingRequest.ZoomToPublicationViewportRect.parse(objectNode)
                        "IReaderPublicationLocationEqualsRequest" -> ReaderPublicationOutgoingRequest.LocationEquals.parse(objectNode)
                        "ITtsAddUtteranceNotification" -> TtsIncomingNotification.AddUtterance.parse(objectNode)
                        "IReadingSystemEngineLoadPdfResponse" -> ReadingSystemEngineIncomingResponse.LoadPdf.parse(objectNode)
                        "ITtsPlayNotification" -> TtsIncomingNotification.Play.parse(objectNode)
                        "IViewSwipeNavigationGestureProgressNotification" -> ViewIncomingNotification.SwipeNavigationGestureProgress.parse(objectNode)
                        "IViewScrollByResponse" -> ViewIncomingResponse.ScrollBy.parse(objectNode)
                        "IViewSetContentOnLoadingNotification" -> ViewOutgoingNotification.SetContentOnLoading.parse(objectNode)
                        "IReaderPublicationFetchLocatorFromNavigationItemRequest" -> ReaderPublicationOutgoingRequest.FetchLocatorFromNavigationItem.parse(objectNode)
                        "IViewMediaElementEventNotification" -> ViewIncomingNotification.MediaElementEvent.parse(objectNode)
                        "IReaderPublicationFetchLocatorForEntireDocumentRequest" -> ReaderPublicationOutgoingRequest.FetchLocatorForEntireDocument.parse(objectNode)
                        "IViewSetResponsiveNotification" -> ViewOutgoingNotification.SetResponsive.parse(objectNode)
                        "IReaderPublicationEpubFetchLocatorFromHrefRequest" -> ReaderPublicationOutgoingRequest.EpubFetchLocatorFromHref.parse(objectNode)
                        "IViewFetchPositionFromLocatorRequest" -> ViewOutgoingRequest.FetchPositionFromLocator.parse(objectNode)
                        "ISyncMediaAttemptReaderViewSynchronizationNotification" -> SyncMediaOutgoingNotification.AttemptReaderViewSynchronization.parse(objectNode)
                        "ISyncMediaSetPlaybackRangeNotification" -> SyncMediaOutgoingNotification.SetPlaybackRange.parse(objectNode)
                        "IReaderPublicationResourceStreamNextResponse" -> ReaderPublicationIncomingResponse.ResourceStreamNext.parse(objectNode)
                        "ITtsSetVolumeNotification" -> TtsIncomingNotification.SetVolume.parse(objectNode)
                        "IContentPositionTimelineFetchTimelinePositionRequest" -> ContentPositionTimelineOutgoingRequest.FetchTimelinePosition.parse(objectNode)
                        "IViewNextRequest" -> ViewOutgoingRequest.Next.parse(objectNode)
                        "IReadingSystemEngineCreateNativeSyncMediaPlayerRequest" -> ReadingSystemEngineOutgoingRequest.CreateNativeSyncMediaPlayer.parse(objectNode)
                        "IAnnotationLayerSetVisibleNotification" -> AnnotationLayerOutgoingNotification.SetVisible.parse(objectNode)
                        "IReaderPublicationDecryptResourceResponse" -> ReaderPublicationOutgoingResponse.DecryptResource.parse(objectNode)
                        "IViewClearContentSelectionNotification" -> ViewOutgoingNotification.ClearContentSelection.parse(objectNode)
                        "IChannelReadyNotification" -> BridgeReadyNotification.parse(objectNode)
                        "IViewRemoveRendererNotification" -> ViewOutgoingNotification.RemoveRenderer.parse(objectNode)
                        "IViewModelStateDataChangedNotification" -> ViewIncomingNotification.ModelStateDataChanged.parse(objectNode)
                        "IViewFetchLocatorFromPageIndexResponse" -> ViewIncomingResponse.FetchLocatorFromPageIndex.parse(objectNode)
                        "IViewPageProgressionTimelineRecalculatedNotification" -> ViewIncomingNotification.PageProgressionTimelineRecalculated.parse(objectNode)
                        "IViewZoomToEventPositionResponse" -> ViewIncomingResponse.ZoomToEventPosition.parse(objectNode)
                        "ISyncMediaSetManagedReaderViewSynchronizationOptionsNotification" -> SyncMediaOutgoingNotification.SetManagedReaderViewSynchronizationOptions.parse(objectNode)
                        "ISyncMediaSeekingNotification" -> SyncMediaIncomingNotification.Seeking.parse(objectNode)
                        "IReadingSystemEngineLoadEpubWithResourceProviderResponse" -> ReadingSystemEngineIncomingResponse.LoadEpubWithResourceProvider.parse(objectNode)
                        "ISearchDestroyQueryNotification" -> SearchOutgoingNotification.DestroyQuery.parse(objectNode)
                        "ITtsOnUtterancePausedNotification" -> TtsOutgoingNotification.OnUtterancePaused.parse(objectNode)
                        "IViewPreviousRequest" -> ViewOutgoingRequest.Previous.parse(objectNode)
                        "ITtsClearAndPauseNotification" -> TtsIncomingNotification.ClearAndPause.parse(objectNode)
                        "IViewAddCustomCssNotification" -> ViewOutgoingNotification.AddCustomCss.parse(objectNode)
                        "IReaderPublicationDestroySyncMediaTimelineNotification" -> ReaderPublicationOutgoingNotification.DestroySyncMediaTimeline.parse(objectNode)
                        "IViewSetContentOnLicenseGracePeriodExpiredNotification" -> ViewOutgoingNotification.SetContentOnLicenseGracePeriodExpired.parse(objectNode)
                        "IViewSetContentSelectionEnabledNotification" -> ViewOutgoingNotification.SetContentSelectionEnabled.parse(objectNode)
                        "IReaderPublicationLocationCollapseToEndResponse" -> ReaderPublicationIncomingResponse.LocationCollapseToEnd.parse(objectNode)
                        "IReaderPublicationStorageChangedNotification" -> ReaderPublicationIncomingNotification.StorageChanged.parse(objectNode)
                        "IReaderPublicationSyncMediaTimelineCreateProgressNotification" -> ReaderPublicationIncomingNotification.SyncMediaTimelineCreateProgress.parse(objectNode)
                        "ISyncMediaTimelinePositionChangedNotification" -> SyncMediaIncomingNotification.TimelinePositionChanged.parse(objectNode)
                        "IContentPositionTimelineFetchLocatorRequest" -> ContentPositionTimelineOutgoingRequest.FetchLocator.parse(objectNode)
                        "ISyncMediaPlayEventNotification" -> SyncMediaIncomingNotification.PlayEvent.parse(objectNode)
                        "IViewSetContentOnEmptyPageNotification" -> ViewOutgoingNotification.SetContentOnEmptyPage.parse(objectNode)
                        "IReaderPublicationLocationTextContentResponse" -> ReaderPublicationIncomingResponse.LocationTextContent.parse(objectNode)
                        "IViewSetMarginsNotification" -> ViewOutgoingNotification.SetMargins.parse(objectNode)
                        "IViewMouseEngineEventNotification" -> ViewIncomingNotification.MouseEngineEvent.parse(objectNode)
                        "IAnnotationLayerCreateViewAnnotationsNotification" -> AnnotationLayerOutgoingNotification.CreateViewAnnotations.parse(objectNode)
                        "IReaderPublicationSetEpubOptionsNotification" -> ReaderPublicationOutgoingNotification.SetEpubOptions.parse(objectNode)
                        "INativeAudioPlayerWaitingNotification" -> NativeAudioPlayerOutgoingNotification.Waiting.parse(objectNode)
                        "IReaderPublicationCreateEpubSyncMediaTimelineResponse" -> ReaderPublicationIncomingResponse.CreateEpubSyncMediaTimeline.parse(objectNode)
                        "IViewPointerEngineEventNotification" -> ViewIncomingNotification.PointerEngineEvent.parse(objectNode)
                        "IViewNavigationEndedEngineEventNotification" -> ViewIncomingNotification.NavigationEndedEngineEvent.parse(objectNode)
                        "IReadingSystemEngineLoadEpubRequest" -> ReadingSystemEngineOutgoingRequest.LoadEpub.parse(objectNode)
                        "IViewPageProgressionTimelineVisibleRangeChangedNotification" -> ViewIncomingNotification.PageProgressionTimelineVisibleRangeChanged.parse(objectNode)
                        "ISyncMediaSetPlaybackRateNotification" -> SyncMediaOutgoingNotification.SetPlaybackRate.parse(objectNode)
                        "IViewZoomToClientPositionRequest" -> ViewOutgoingRequest.ZoomToClientPosition.parse(objectNode)
                        "IViewKeyboardEngineEventNotification" -> ViewIncomingNotification.KeyboardEngineEvent.parse(objectNode)
                        "IViewNavigationIntentNotification" -> ViewIncomingNotification.NavigationIntent.parse(objectNode)
                        "IReadingSystemEngineLoadEpubWithResourceProviderRequest" -> ReadingSystemEngineOutgoingRequest.LoadEpubWithResourceProvider.parse(objectNode)
                        "IReadingSystemEngineConfigurationNotification" -> ReadingSystemEngineOutgoingNotification.Configuration.parse(objectNode)
                        "INativeAudioPlayerReadyNotification" -> NativeAudioPlayerOutgoingNotification.Ready.parse(objectNode)
                        "ISearchIteratorNextRequest" -> SearchOutgoingRequest.IteratorNext.parse(objectNode)
                        "IReaderPublicationStorageSetItemsNotification" -> ReaderPublicationOutgoingRequest.StorageSetItems.parse(objectNode)
                        "IReaderPublicationFetchPublicationNavigationWithTimelinePositionsRequest" -> ReaderPublicationOutgoingRequest.FetchPublicationNavigationWithTimelinePositions.parse(objectNode)
                        "IViewRemoveRendererResponse" -> ViewIncomingResponse.RemoveRenderer.parse(objectNode)
                        "ISyncMediaPlayNotification" -> SyncMediaOutgoingNotification.Play.parse(objectNode)
                        "IReaderPublicationLocationCollapseToStartResponse" -> ReaderPublicationIncomingResponse.LocationCollapseToStart.parse(objectNode)
                        "ISyncMediaSegmentDurationChangedNotification" -> SyncMediaIncomingNotification.SegmentDurationChanged.parse(objectNode)
                        "INativeAudioPlayerSetMutedNotification" -> NativeAudioPlayerIncomingNotification.SetMuted.parse(objectNode)
                        "IViewZoomToPublicationViewportPositionRequest" -> ViewOutgoingRequest.ZoomToPublicationViewportPosition.parse(objectNode)
                        "IViewFetchBoundingClientRectForContentLocationResponse" -> ViewIncomingResponse.FetchBoundingClientRectForContentLocation.parse(objectNode)
                        "IViewNavigationStartedEngineEventNotification" -> ViewIncomingNotification.NavigationStartedEngineEvent.parse(objectNode)
                        "IViewSetContentOnActiveRendererMissingNotification" -> ViewOutgoingNotification.SetContentOnActiveRendererMissing.parse(objectNode)
                        "ISyncMediaPausedEventNotification" -> SyncMediaIncomingNotification.PausedEvent.parse(objectNode)
                        "IAnnotationLayerSetViewAnnotationOptionsNotification" -> AnnotationLayerOutgoingNotification.SetViewAnnotationOptions.parse(objectNode)
                        "ISyncMediaFetchTimelineRangeResponse" -> SyncMediaIncomingResponse.FetchTimelineRange.parse(objectNode)
                        "ISearchIteratorTakeRequest" -> SearchOutgoingRequest.IteratorTake.parse(objectNode)
                        "IReaderPublicationEpubFetchLocatorFromHrefResponse" -> ReaderPublicationIncomingResponse.EpubFetchLocatorFromHref.parse(objectNode)
                        "IViewSetRendererOptionsNotification" -> ViewOutgoingNotification.SetRendererOptions.parse(objectNode)
                        "IReaderPublicationLocationCreateRangeResponse" -> ReaderPublicationIncomingResponse.LocationCreateRange.parse(objectNode)
                        "IReaderPublicationLocationTextContentRequest" -> ReaderPublicationOutgoingRequest.LocationTextContent.parse(objectNode)
                        "ISyncMediaRangeRemovedNotification" -> SyncMediaIncomingNotification.RangeRemoved.parse(objectNode)
                        "IViewDestroyAnnotationLayerNotification" -> ViewOutgoingNotification.DestroyAnnotationLayer.parse(objectNode)
                        "ISearchDestroyIteratorNotification" -> SearchOutgoingNotification.DestroyIterator.parse(objectNode)
                        "IReaderPublicationFetchNavigationItemReferencesRequest" -> ReaderPublicationOutgoingRequest.FetchNavigationItemReferences.parse(objectNode)
                        "IViewGotoStartResponse" -> ViewIncomingResponse.GotoStart.parse(objectNode)
                        "IAnnotationLayerRefreshAnnotationsNotification" -> AnnotationLayerOutgoingNotification.RefreshAnnotations.parse(objectNode)
                        "IReaderPublicationSetPdfOptionsNotification" -> ReaderPublicationOutgoingNotification.SetPdfOptions.parse(objectNode)
                        "IAnnotationLayerDestroyAllViewAnnotationsNotification" -> AnnotationLayerOutgoingNotification.DestroyAllViewAnnotations.parse(objectNode)
                        "IContentPositionTimelineFetchLocatorAsRangeResponse" -> ContentPositionTimelineIncomingResponse.FetchLocatorAsRange.parse(objectNode)
                        "IViewAddRendererNotification" -> ViewOutgoingNotification.AddRenderer.parse(objectNode)
                        "IReaderPublicationFetchContentBlockTreeResponse" -> ReaderPublicationIncomingResponse.FetchContentBlockTree.parse(objectNode)
                        "INativeAudioPlayerSeekNotification" -> NativeAudioPlayerIncomingNotification.Seek.parse(objectNode)
                        "IReaderPublicationStorageSetItemsResponse" -> ReaderPublicationIncomingResponse.StorageSetItems.parse(objectNode)
                        "IViewGoToStartRequest" -> ViewOutgoingRequest.GoToStart.parse(objectNode)
                        "IViewSetReaderDocumentsNotification" -> ViewOutgoingNotification.SetReaderDocuments.parse(objectNode)
                        "IReaderPublicationLocationIntersectsResponse" -> ReaderPublicationIncomingResponse.LocationIntersects.parse(objectNode)
                        "IAnnotationLayerViewAnnotationInViewNotification" -> AnnotationLayerIncomingNotification.ViewAnnotationInView.parse(objectNode)
                        "ITtsOnUtteranceBoundaryNotification" -> TtsOutgoingNotification.OnUtteranceBoundary.parse(objectNode)
                        "ISyncMediaWaitingNotification" -> SyncMediaIncomingNotification.Waiting.parse(objectNode)
                        "IReaderPublicationLocationIsBeforeRequest" -> ReaderPublicationOutgoingRequest.LocationIsBefore.parse(objectNode)
                        "IViewZoomToPublicationViewportRectResponse" -> ViewIncomingResponse.ZoomToPublicationViewportRect.parse(objectNode)
                        "IReadingSystemEngineDestroySyncMediaPlayerNotification" -> ReadingSystemEngineOutgoingNotification.DestroySyncMediaPlayer.parse(objectNode)
                        "IReaderPublicationLocationIsAfterResponse" -> ReaderPublicationIncomingResponse.LocationIsAfter.parse(objectNode)
                        "IReaderPublicationLocationCreateRangeRequest" -> ReaderPublicationOutgoingRequest.LocationCreateRange.parse(objectNode)
                        "IAnnotationLayerSetLayerOptionsNotification" -> AnnotationLayerOutgoingNotification.SetLayerOptions.parse(objectNode)
                        "IReaderPublicationLocationTextContentBeforeResponse" -> ReaderPublicationIncomingResponse.LocationTextContentBefore.parse(objectNode)
                        "ISyncMediaReadyNotification" -> SyncMediaIncomingNotification.Ready.parse(objectNode)
                        "IViewFetchLocatorFromPositionRequest" -> ViewOutgoingRequest.FetchLocatorFromPosition.parse(objectNode)
                        "INativeAudioPlayerDurationChangedNotification" -> NativeAudioPlayerOutgoingNotification.DurationChanged.parse(objectNode)
                        "IViewSetContentSelectionRequest" -> ViewOutgoingRequest.SetContentSelection.parse(objectNode)
                        "IContentPositionTimelineFetchTimelinePositionsResponse" -> ContentPositionTimelineIncomingResponse.FetchTimelinePositions.parse(objectNode)
                        "IReaderPublicationResourceStreamStartResponse" -> ReaderPublicationIncomingResponse.ResourceStreamStart.parse(objectNode)
                        "IReaderPublicationLocationFetchContentBlockTargetsResponse" -> ReaderPublicationIncomingResponse.LocationFetchContentBlockTargets.parse(objectNode)
                        "IViewCopyEventNotification" -> ViewIncomingNotification.CopyEvent.parse(objectNode)
                        "ISyncMediaSeekedNotification" -> SyncMediaIncomingNotification.Seeked.parse(objectNode)
                        "IContentPositionTimelineIntersectsLocatorResponse" -> ContentPositionTimelineIncomingResponse.IntersectsLocator.parse(objectNode)
                        "IViewFetchBoundingClientRectForContentLocationRequest" -> ViewOutgoingRequest.FetchBoundingClientRectForContentLocation.parse(objectNode)
                        "INativeBridgeErrorResponse" -> NativeBridgeErrorResponse.parse(objectNode)
                        "ISyncMediaRemovePlaybackRangeNotification" -> SyncMediaOutgoingNotification.RemovePlaybackRange.parse(objectNode)
                        "IViewFetchPositionFromLocatorResponse" -> ViewIncomingResponse.FetchPositionFromLocator.parse(objectNode)
                        "IReaderPublicationCreatePdfContentPositionTimelineRequest" -> ReaderPublicationOutgoingRequest.CreatePdfContentPositionTimeline.parse(objectNode)
                        "INativeAudioPlayerPositionChangedNotification" -> NativeAudioPlayerOutgoingNotification.PositionChanged.parse(objectNode)
                        "IContentPositionTimelineFetchTimelineRangeRequest" -> ContentPositionTimelineOutgoingRequest.FetchTimelineRange.parse(objectNode)
                        "IReaderPublicationCreateEpubContentPositionTimelineResponse" -> ReaderPublicationIncomingResponse.CreateEpubContentPositionTimeline.parse(objectNode)
                        "IViewRendererScrollCanceledEventNotification" -> ViewIncomingNotification.RendererScrollCanceledEvent.parse(objectNode)
                        "IViewGotoResponse" -> ViewIncomingResponse.Goto.parse(objectNode)
                        "IContentPositionTimelineFetchLocatorAsRangeRequest" -> ContentPositionTimelineOutgoingRequest.FetchLocatorAsRange.parse(objectNode)
                        "IReadingSystemEngineLoadEpubResponse" -> ReadingSystemEngineIncomingResponse.LoadEpub.parse(objectNode)
                        "IViewZoomToPublicationViewportPositionResponse" -> ViewIncomingResponse.ZoomToPublicationViewportPosition.parse(objectNode)
                        "ISyncMediaFetchTimelinePositionRequest" -> SyncMediaOutgoingRequest.FetchTimelinePosition.parse(objectNode)
                        "ISyncMediaSetInitialStateRequest" -> SyncMediaOutgoingRequest.SetInitialState.parse(objectNode)
                        "ISyncMediaFetchLocatorRequest" -> SyncMediaOutgoingRequest.FetchLocator.parse(objectNode)
                        "ISyncMediaFetchTimelinePositionResponse" -> SyncMediaIncomingResponse.FetchTimelinePosition.parse(objectNode)
                        "IViewSetRefreshOnResizeEnabledNotification" -> ViewOutgoingNotification.SetRefreshOnResizeEnabled.parse(objectNode)
                        "IAnnotationLayerViewAnnotationContextMenuEventNotification" -> AnnotationLayerIncomingNotification.ViewAnnotationContextMenuEvent.parse(objectNode)
                        "ISearchDestroyAgentNotification" -> SearchOutgoingNotification.DestroyAgent.parse(objectNode)
                        "IRandomAccessDataSourceFetchRequest" -> RandomAccessDataSourceIncomingRequest.Fetch.parse(objectNode)
                        "IReaderPublicationLocationContainsResponse" -> ReaderPublicationIncomingResponse.LocationContains.parse(objectNode)
                        "ISyncMediaSetVolumeNotification" -> SyncMediaOutgoingNotification.SetVolume.parse(objectNode)
                        "IViewPreviousResponse" -> ViewIncomingResponse.Previous.parse(objectNode)
                        "INativeAudioPlayerSetVolumeNotification" -> NativeAudioPlayerIncomingNotification.SetVolume.parse(objectNode)
                        "IReaderPublicationLocationFetchReaderDocumentsResponse" -> ReaderPublicationIncomingResponse.LocationFetchReaderDocuments.parse(objectNode)
                        "IAnnotationLayerViewAnnotationClickEventNotification" -> AnnotationLayerIncomingNotification.ViewAnnotationClickEvent.parse(objectNode)
                        "IAnnotationLayerDestroyViewAnnotationNotification" -> AnnotationLayerOutgoingNotification.DestroyViewAnnotation.parse(objectNode)
                        "IReaderPublicationFetchNavigationItemReferencesResponse" -> ReaderPublicationIncomingResponse.FetchNavigationItemReferences.parse(objectNode)
                        "IResourceProviderFetchZipArchiveInformationResponse" -> ResourceProviderIncomingResponse.FetchZipArchiveInformation.parse(objectNode)
                        "ISearchIteratorTakeResponse" -> SearchIncomingResponse.IteratorTake.parse(objectNode)
                        "IReaderPublicationLocationEqualsResponse" -> ReaderPublicationIncomingResponse.LocationEquals.parse(objectNode)
                        "ISearchAgentSetQueryNotification" -> SearchOutgoingNotification.AgentSetQuery.parse(objectNode)
                        "ITtsOnUtteranceErrorNotification" -> TtsOutgoingNotification.OnUtteranceError.parse(objectNode)
                        "IReaderPublicationFetchLocatorFromNavigationItemResponse" -> ReaderPublicationIncomingResponse.FetchLocatorFromNavigationItem.parse(objectNode)
                        "ISyncMediaSetInitialStateResponse" -> SyncMediaIncomingResponse.SetInitialState.parse(objectNode)
                        "IContentPositionTimelineFetchTimelinePositionResponse" -> ContentPositionTimelineIncomingResponse.FetchTimelinePosition.parse(objectNode)
                        "IViewScrollByRequest" -> ViewOutgoingRequest.ScrollBy.parse(objectNode)
                        "ISyncMediaSeekToPreviousSegmentNotification" -> SyncMediaOutgoingNotification.SeekToPreviousSegment.parse(objectNode)
                        "IReaderPublicationFetchContentBlockTreeRequest" -> ReaderPublicationOutgoingRequest.FetchContentBlockTree.parse(objectNode)
                        "IViewSelectionChangedNotification" -> ViewIncomingNotification.SelectionChanged.parse(objectNode)
                        "IReaderPublicationResourceStreamStartRequest" -> ReaderPublicationOutgoingRequest.ResourceStreamStart.parse(objectNode)
                        "IReaderPublicationCreateEpubContentPositionTimelineRequest" -> ReaderPublicationOutgoingRequest.CreateEpubContentPositionTimeline.parse(objectNode)
                        "IViewNextResponse" -> ViewIncomingResponse.Next.parse(objectNode)
                        "IViewSetViewOptionsNotification" -> ViewOutgoingNotification.SetViewOptions.parse(objectNode)
                        "IViewActiveGestureTypeChangedNotification" -> ViewIncomingNotification.ActiveGestureTypeChanged.parse(objectNode)
                        "IReaderPublicationCreateEpubSyncMediaTimelineRequest" -> ReaderPublicationOutgoingRequest.CreateEpubSyncMediaTimeline.parse(objectNode)
                        "ISyncMediaFetchLocatorResponse" -> SyncMediaIncomingResponse.FetchLocator.parse(objectNode)
                        "ISyncMediaSetReaderViewSynchronizationWaitBehaviorNotification" -> SyncMediaOutgoingNotification.SetReaderViewSynchronizationWaitBehavior.parse(objectNode)
                        "IReadingSystemEngineCreateNativeSyncMediaPlayerResponse" -> ReadingSystemEngineIncomingResponse.CreateNativeSyncMediaPlayer.parse(objectNode)
                        "ISyncMediaRangeEndReachedNotification" -> SyncMediaIncomingNotification.RangeEndReached.parse(objectNode)
                        "IViewApplyTransformRequest" -> ViewOutgoingRequest.ApplyTransform.parse(objectNode)
                        "ISyncMediaSeekToTimelinePositionNotification" -> SyncMediaOutgoingNotification.SeekToTimelinePosition.parse(objectNode)
                        "IViewZoomToClientRectResponse" -> ViewIncomingResponse.ZoomToClientRect.parse(objectNode)
                        "IViewGoToRequest" -> ViewOutgoingRequest.GoTo.parse(objectNode)
                        "IReaderPublicationCreatePdfContentPositionTimelineResponse" -> ReaderPublicationIncomingResponse.CreatePdfContentPositionTimeline.parse(objectNode)
                        "IViewFetchLocatorFromPositionResponse" -> ViewIncomingResponse.FetchLocatorFromPosition.parse(objectNode)
                        "IViewSetContentOnLoadErrorNotification" -> ViewOutgoingNotification.SetContentOnLoadError.parse(objectNode)
                        "ISyncMediaSeekToNextSegmentNotification" -> SyncMediaOutgoingNotification.SeekToNextSegment.parse(objectNode)
                        "IViewApplyTransformResponse" -> ViewIncomingResponse.ApplyTransform.parse(objectNode)
                        "IViewZoomToEventPositionRequest" -> ViewOutgoingRequest.ZoomToEventPosition.parse(objectNode)
                        "ISyncMediaSeekToApproximateElapsedTimeNotification" -> SyncMediaOutgoingNotification.SeekToApproximateElapsedTime.parse(objectNode)
                        "IViewSetSyncMediaPlayerNotification" -> ViewOutgoingNotification.SetSyncMediaPlayer.parse(objectNode)
                        "INativeAudioPlayerRuntimePausedNotification" -> NativeAudioPlayerOutgoingNotification.RuntimePaused.parse(objectNode)
                        "ISearchCreateAgentNotification" -> SearchOutgoingNotification.CreateAgent.parse(objectNode)
                        "INativeAudioPlayerPauseNotification" -> NativeAudioPlayerIncomingNotification.Pause.parse(objectNode)
                        "IViewRemoveActiveTransformRequest" -> ViewOutgoingRequest.RemoveActiveTransform.parse(objectNode)
                        "IReaderPublicationCreateTtsSyncMediaTimelineRequest" -> ReaderPublicationOutgoingRequest.CreateTtsSyncMediaTimeline.parse(objectNode)
                        "INativeAudioPlayerPlayNotification" -> NativeAudioPlayerIncomingNotification.Play.parse(objectNode)
                        "IReaderPublicationFetchLocatorFromContentBlockResponse" -> ReaderPublicationIncomingResponse.FetchLocatorFromContentBlock.parse(objectNode)
                        "IReaderPublicationStorageSetLimitNotification" -> ReaderPublicationOutgoingNotification.StorageSetLimit.parse(objectNode)
                        "IReaderPublicationLocationTextContentBeforeRequest" -> ReaderPublicationOutgoingRequest.LocationTextContentBefore.parse(objectNode)
                        "IReaderPublicationStorageRemoveItemNotification" -> ReaderPublicationOutgoingNotification.StorageRemoveItem.parse(objectNode)
                        "IReaderPublicationLocationTextContentAfterResponse" -> ReaderPublicationIncomingResponse.LocationTextContentAfter.parse(objectNode)
                        "INativeAudioPlayerErrorNotification" -> NativeAudioPlayerOutgoingNotification.Error.parse(objectNode)
                        "IViewFetchLocatorFromPageIndexRequest" -> ViewOutgoingRequest.FetchLocatorFromPageIndex.parse(objectNode)
                        "ISearchExecuteQueryNotification" -> SearchOutgoingNotification.ExecuteQuery.parse(objectNode)
                        "IViewFocusOnReadingPositionResponse" -> ViewIncomingResponse.FocusOnReadingPosition.parse(objectNode)
                        "IReadingSystemEngineUnloadPublicationNotification" -> ReadingSystemEngineOutgoingNotification.UnloadPublication.parse(objectNode)
                        "IViewRemoveActiveTransformResponse" -> ViewIncomingResponse.RemoveActiveTransform.parse(objectNode)
                        "IReaderPublicationLocationIsBeforeResponse" -> ReaderPublicationIncomingResponse.LocationIsBefore.parse(objectNode)
                        "IResourceProviderFetchZipArchiveInformationRequest" -> ResourceProviderOutgoingRequest.FetchZipArchiveInformation.parse(objectNode)
                        else -> throw IOException("JsonParser: Unknown subtype value when parsing NativeBridgeMessage: '$subtype'")
                    }
                }
                else -> throw IOException("JsonParser: Expected an object when parsing NativeBridgeMessage. Actual: $dataNode")
            }
            // The channel is optional, so a missing field gives Kotlin null here without error. An
            // explicit "channel": null is different: Jackson returns a NullNode, which is not a
            // Kotlin null and is passed on to NativeBridgeChannelId.parse.
            val channelNode: JsonNode? = node.get("channel")
            // let runs only when a node was found, so channel stays null for an absent field.
            // Whether a given node is accepted as a channel id is left to
            // NativeBridgeChannelId.parse.
            val channel = channelNode?.let { NativeBridgeChannelId.parse(it) }
            // All required parts have been read by now, because every missing or invalid required
            // part threw earlier. The constructed envelope carries a null channel when none was
            // sent, which makes serialize leave the field out again.
            return NativeBridgeEnvelope(id, type, data, channel)
        }
    }
}
