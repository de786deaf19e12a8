/*
 * Turns an incoming Intent's data URI into DeepLinkParams and publishes them through
 * PendingDeepLinkHolder.state. handleIntent is the entry point, and parseDeepLink does the
 * matching. An intent with no URI, or a URI that fails the host, path or query checks, is logged
 * and dropped, and the holder is left unchanged.
 */
package deeplink

import android.content.Intent
import android.net.Uri
import android.util.Log

class DeepLinkIntentHandler(
  private val pendingDeepLinkHolder: PendingDeepLinkHolder
) {
    fun handleIntent(intent: Intent?) {
        Log.d("DeepLinkFlow","[IntentHandler] handle(): action=${intent?.action}, data=${intent?.data}, flags=0x${intent?.flags?.toString(16)}")

        val uri = intent?.data
        if (uri == null) {
            Log.d("DeepLinkFlow","[IntentHandler] no uri in intent → ignore")
            return
        }

        // Expected: https://app.deeplink.example/open?id=<id>&type=<type>
        val params = parseDeepLink(uri)
        if (params == null) {
            Log.w("DeepLinkFlow", "[IntentHandler] uri did not match expected pattern, uri=$uri → ignore")
            return
        }

        Log.d("DeepLinkFlow","[IntentHandler] parsed params: publicationId=${params.publicationId}, type=${params.type}")
        val state = pendingDeepLinkHolder.state
        Log.d("DeepLinkFlow","[Holder] set(): publicationId=${params.publicationId}, type=${params.type}, prev=${state.value}")
        // This overwrites whatever was pending, so a second link that arrives before the first is
        // consumed replaces it.
        state.value = params
    }

    private fun parseDeepLink(uri: Uri): DeepLinkParams? {
        if (uri.host != "app.deeplink.example") {
            Log.d("DeepLinkFlow","[IntentHandler] host mismatch: ${uri.host}")
            return null
        }
        val path = uri.path
        if (path == null) {
            Log.d("DeepLinkFlow","[IntentHandler] no path in uri")
            return null
        }
        // This is a prefix test, so paths such as /open/x or /opener also pass.
        if (!path.startsWith("/open")) {
            Log.d("DeepLinkFlow","[IntentHandler] path does not start with /open: $path")
            return null
        }
        // Absence returns null, but an empty value such as id= passes as an empty string.
        val id = uri.getQueryParameter("id")
        if (id == null) {
            Log.d("DeepLinkFlow","[IntentHandler] missing 'id' query param")
            return null
        }
        val type = uri.getQueryParameter("type")
        if (type == null) {
            Log.d("DeepLinkFlow","[IntentHandler] missing 'type' query param")
            return null
        }
        // The type may contain "+" characters representing spaces (URL-encoded MIME type).
        val mappedType = type.replace(' ', '+')
        // getQueryParameter decodes '+' as a space, so type=application/epub+zip arrives as
        // "application/epub zip", and the replace turns it back into "application/epub+zip".
        return DeepLinkParams(publicationId = id, type = mappedType)
    }
}
