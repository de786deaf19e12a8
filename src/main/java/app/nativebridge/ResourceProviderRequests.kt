package app.nativebridge

import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import app.reader8.ReadingSessionRegistry
import app.reader8.ResourceProviderId
import com.telnetro.core.io.ResourceProvider
import java.io.ByteArrayInputStream
import java.net.URLConnection
import readerui.ReaderUiUtils

/**
 * Serves a request to the internal host, appinternal.telnetro.com/resourceprovider/<id>?resourceUrl=...,
 * from the resource provider registered under that id in the registry this hands out. Only GET is
 * served; a request that names no provider or resource is a bad request.
 */
fun (() -> ReadingSessionRegistry).n(request: WebResourceRequest): WebResourceResponse {
  if (request.method != "GET") {
    throw ReaderCoroutineBlock("Method ${request.method} is not served by the resource provider")
  }
  val providerRequest = ReaderUiUtils.parseResourceProviderUri(request.url)
    ?: throw BadRequestException("Not a resource provider request: ${request.url}")
  val provider = this().contentCache[ResourceProviderId(providerRequest.providerId)] as ResourceProvider?
    ?: throw BadRequestException("No resource provider ${providerRequest.providerId}")
  val data = provider.fetch(providerRequest.resourceUrl).asBytes()
  val mimeType = URLConnection.guessContentTypeFromName(providerRequest.resourceUrl.substringBefore('?'))
  return WebResourceResponse(mimeType, null, 200, "OK", mapOf("Access-Control-Allow-Origin" to "*"), ByteArrayInputStream(data))
}
