/*
 * Turns content position timeline queries into suspend calls. Each method builds one outgoing
 * request from its arguments and sends it on the CONTENT_POSITION_TIMELINE channel through the
 * engine from the inherited bridge input. It then suspends on await until the reply arrives, casts
 * the reply to the response type that pairs with the request, and returns one field of it. The
 * methods keep no state of their own. A reply of any other type makes the cast throw
 * ClassCastException rather than yield null.
 */
package app.bridge2

import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.nativebridge.message.contentpositiontimeline.ContentPositionTimelineIncomingResponse
import com.telnetro.nativebridge.message.contentpositiontimeline.ContentPositionTimelineOutgoingRequest

class ContentPositionTimelineChannel: BaseBridge() {
    /**
     * Page index, range and position all go out in one request, and only the reply's locator field
     * comes back to the caller.
     */
    suspend fun fetchLocatorAsRange(pageIndex: Int, timelineRange: Int, timelinePosition: Int) = bridgeInput.engine
        .send(ContentPositionTimelineOutgoingRequest.FetchLocatorAsRange(pageIndex, timelineRange, timelinePosition), NativeBridgeChannelId.CONTENT_POSITION_TIMELINE)
        .await().let { (it as ContentPositionTimelineIncomingResponse.FetchLocatorAsRange).locator }

    /**
     * Same as the ranged lookup above but without a range, so the reply maps a single position
     * back to a locator.
     */
    suspend fun fetchLocator(pageIndex: Int, timelinePosition: Int) = bridgeInput.engine
        .send(ContentPositionTimelineOutgoingRequest.FetchLocator(pageIndex, timelinePosition), NativeBridgeChannelId.CONTENT_POSITION_TIMELINE)
        .await().let { (it as ContentPositionTimelineIncomingResponse.FetchLocator).locator }

    suspend fun fetchTimelinePosition(pageIndex: Int, locator: WebClientLocation) = bridgeInput.engine
        .send(ContentPositionTimelineOutgoingRequest.FetchTimelinePosition(pageIndex, locator), NativeBridgeChannelId.CONTENT_POSITION_TIMELINE)
        .await().let { (it as ContentPositionTimelineIncomingResponse.FetchTimelinePosition).timelinePosition }

    /**
     * The whole list goes in one request, so a batch costs one round trip instead of one per
     * location, and the reply's items come back together.
     */
    suspend fun fetchTimelinePositions(pageIndex: Int, locations: ArrayList<WebClientLocation>) = bridgeInput.engine
        .send(ContentPositionTimelineOutgoingRequest.FetchTimelinePositions(pageIndex, locations), NativeBridgeChannelId.CONTENT_POSITION_TIMELINE)
        .await().let { (it as ContentPositionTimelineIncomingResponse.FetchTimelinePositions).items }

    suspend fun fetchTimelineRange(pageIndex: Int, locator: WebClientLocation) = bridgeInput.engine
        .send(ContentPositionTimelineOutgoingRequest.FetchTimelineRange(pageIndex, locator), NativeBridgeChannelId.CONTENT_POSITION_TIMELINE)
        .await().let { (it as ContentPositionTimelineIncomingResponse.FetchTimelineRange).timelineRange }

    /**
     * Pairs the IntersectsLocator request with the IntersectsLocator response and returns that
     * response's result field unchanged.
     */
    suspend fun fetchIntersectingLocator(pageIndex: Int, locator: WebClientLocation) = bridgeInput.engine
        .send(ContentPositionTimelineOutgoingRequest.IntersectsLocator(pageIndex, locator), NativeBridgeChannelId.CONTENT_POSITION_TIMELINE)
        .await().let { (it as ContentPositionTimelineIncomingResponse.IntersectsLocator).result }
}
