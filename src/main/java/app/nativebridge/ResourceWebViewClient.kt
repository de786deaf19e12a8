package app.nativebridge

import android.webkit.RenderProcessGoneDetail
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.webkit.WebViewClientCompat
import app.lookup.ReaderViewValueSupplier
import d9.d_2
import app.reader8.ReadingSessionRegistry

/**
 * A WebViewClient which answers intercepted requests from its registered route handlers, and requests for the
 * internal app host from the publication request handler.
 */
class ResourceWebViewClient(private val handlers: d_2, private val publication: () -> ReadingSessionRegistry) : WebViewClientCompat() {
  /**
   * Optional handler invoked when the WebView render process is gone.
   */
  var renderGoneHandler: ReaderViewValueSupplier? = null

  /**
   * Returning true keeps the app alive after the render process dies, but only while a handler is
   * set.
   */
  override fun onRenderProcessGone(view: WebView?, detail: RenderProcessGoneDetail?): Boolean {
    renderGoneHandler?.let {
      it.invoke()
      return true
    }
    return super.onRenderProcessGone(view, detail)
  }

  override fun shouldInterceptRequest(view: WebView?, webResourceRequest: WebResourceRequest?): WebResourceResponse? {
    val request = webResourceRequest ?: return null
    val url = request.url

    var response: WebResourceResponse? = null
    for (route in handlers.a) {
      val prefix = route.b
      val handler = when {
        // Plain http is never routed. Only https with a matching authority and path prefix reaches
        // a route handler.
        url.scheme == "http" -> null
        url.scheme != "http" && url.scheme != "https" -> null
        url.authority != route.a -> null
        url.path?.startsWith(prefix) == true -> route.c
        else -> null
      }

      // The first route with a matching handler answers the request, even when its handler gives no response.
      if (handler != null) {
        // The prefix is used as a regex, and only its first match is stripped. For example,
        // "/res/" on "/res/1/0/10" passes "1/0/10".
        response = handler.a(url.path.orEmpty().replaceFirst(Regex(prefix), ""))
        break
      }
    }

    if (response != null) {
      return response
    }

    try {
      // The internal host is only tried when no route gave a response.
      if (url.host == "appinternal.telnetro.com") {
        return this.publication.n(request)
      }
    } catch (e: BridgeException) {
      // BadRequestException maps to 400, ReaderCoroutineBlock to 405, and any other bridge error
      // to 400.
      return when (e) {
        is BadRequestException -> {
          WebResourceResponse("text/plain", "utf-8", 400, "Bad request", null, null)
        }

        is ReaderCoroutineBlock -> {
          WebResourceResponse("text/plain", "utf-8", 405, "Method Not Allowed", null, null)
        }

        else -> {
          WebResourceResponse("text/plain", "utf-8", 400, "Bad request", null, null)
        }
      }
    } catch (e: Exception) {
      // Any other failure becomes 500, with the exception message as the reason phrase.
      return WebResourceResponse("text/plain", "utf-8", 500, e.message ?: "Internal Error", null, null)
    }

    // Returning null lets the WebView load the request itself.
    return null
  }

  // Only blob: and data: URLs are left for the WebView to load itself.
  override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
    return request.url.scheme != "blob" && request.url.scheme != "data"
  }

  override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
    // A null URL is never overridden.
    return if (url != null) {
      !url.startsWith("blob:") && !url.startsWith("data:")
    } else {
      false
    }
  }
}
