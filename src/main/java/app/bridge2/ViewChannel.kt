/*
 * Exposes view queries and view commands on the VIEW channel as suspend calls, each sending one
 * request through the inherited engine and awaiting the reply. The query methods cast the reply to
 * the matching response type and return a single field. scrollBy and setContentSelection return
 * the whole cast response object instead. Every call uses the same channelId and the inherited
 * bridgeInput. A reply of a different type than the one paired with the request makes the cast
 * throw ClassCastException.
 */
package app.bridge2

import app.document.Length
import app.locator.SimpleLocatorData
import app.reader8.ReaderMarker
import app.reader8.ReaderViewImpl
import com.telnetro.nativebridge.message.NativeBridgeChannelId
import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.nativebridge.message.view.ViewIncomingResponse
import com.telnetro.nativebridge.message.view.ViewOutgoingRequest
import com.telnetro.readingsystem.base.PageProgressionTimelinePositionData
import com.telnetro.readingsystem.base.ReaderViewScrollByOptions
import com.telnetro.readingsystem.base.VisibleContentRectsOptions

class ViewChannel: BaseBridge(), ReaderMarker {
    /**
     * None of the methods here read this lateinit ReaderViewImpl reference, and reading it before
     * it is assigned throws UninitializedPropertyAccessException.
     */
    internal lateinit var scope: ReaderViewImpl

    /**
     * This is set once per instance, so every request from this class targets the same channel.
     */
    val channelId: NativeBridgeChannelId = NativeBridgeChannelId.VIEW

    suspend fun fetchLocatorFromPageIndex(index: Int) = bridgeInput.engine
        .send(ViewOutgoingRequest.FetchLocatorFromPageIndex(index), channelId)
        .await().let { (it as ViewIncomingResponse.FetchLocatorFromPageIndex).locator }

    /**
     * The page index and locator travel together, and the reply's result field is returned as the
     * bounding rect data.
     */
    suspend fun fetchBoundingClientRect(pageIndex: Int, locator: SimpleLocatorData) = bridgeInput.engine
        .send(ViewOutgoingRequest.FetchBoundingClientRectForContentLocation(pageIndex, locator), channelId)
        .await().let { (it as ViewIncomingResponse.FetchBoundingClientRectForContentLocation).result }

    /**
     * The locator may be null and is passed into the request as is; the options object goes along
     * unchanged in the same request.
     */
    suspend fun fetchVisibleContentRects(pageIndex: Int, locator: SimpleLocatorData?, clientRect: VisibleContentRectsOptions) = bridgeInput.engine
        .send(ViewOutgoingRequest.FetchRectsForVisibleContent(pageIndex, locator, clientRect), channelId)
        .await().let { (it as ViewIncomingResponse.FetchRectsForVisibleContent).result }

    /**
     * This maps a locator to a page progression timeline position; fetchLocatorFromPosition below
     * goes the other way.
     */
    suspend fun fetchPositionFromLocator(locator: WebClientLocation) = bridgeInput.engine
        .send(ViewOutgoingRequest.FetchPositionFromLocator(locator), channelId)
        .await().let { (it as ViewIncomingResponse.FetchPositionFromLocator).position }

    suspend fun fetchLocatorFromPosition(position: PageProgressionTimelinePositionData) = bridgeInput.engine
        .send(ViewOutgoingRequest.FetchLocatorFromPosition(position), channelId)
        .await().let { (it as ViewIncomingResponse.FetchLocatorFromPosition).locator }

    /**
     * Returns the whole cast ScrollBy response rather than one field of it.
     */
    internal suspend fun scrollBy(page: Length, options: ReaderViewScrollByOptions) = bridgeInput.engine
        .send(ViewOutgoingRequest.ScrollBy(page, options), channelId)
        .await().let { it as ViewIncomingResponse.ScrollBy }

    /**
     * Like scrollBy, this returns the whole cast response, so callers get every field
     * SetContentSelection carries.
     */
    internal suspend fun setContentSelection(contentSelectionId: Int, locator: SimpleLocatorData) = bridgeInput.engine
        .send(ViewOutgoingRequest.SetContentSelection(contentSelectionId, locator), channelId)
        .await().let { it as ViewIncomingResponse.SetContentSelection }

}
