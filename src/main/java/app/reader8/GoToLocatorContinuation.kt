/*
 * Extension on ReaderViewImpl that sends the view a GoTo request, with default
 * ReaderViewGotoOptions, for the navigation event's locator.
 */
package app.reader8

import com.telnetro.nativebridge.message.common.WebClientLocation
import com.telnetro.nativebridge.message.view.ViewOutgoingRequest
import com.telnetro.readingsystem.base.NavigationIntentEngineEventData
import com.telnetro.readingsystem.base.ReaderViewGotoOptions

internal suspend fun ReaderViewImpl.goToLocator(navEvent: NavigationIntentEngineEventData) {
    val locator = WebClientLocation.Locator(navEvent.locator)
    val request = ViewOutgoingRequest.GoTo(locator, ReaderViewGotoOptions())
    val bridge = viewChannel.bridge()
    // Suspends until the bridge confirms the request sent on this channel id.
    bridge.outgoing.send(request, viewChannel.channelId).await()
}
