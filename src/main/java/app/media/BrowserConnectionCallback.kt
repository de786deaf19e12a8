package app.media

import android.content.Context
import androidx.media3.session.legacy.MediaBrowserCompat
import androidx.media3.session.legacy.MediaControllerCompat
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

/**
 * Resumes [continuation] once the connection to the media browser service is settled: true after
 * a controller for the service's session was handed to [onController], false when the service
 * refused or could not be reached. [browser] must be set before the browser connects.
 */
class BrowserConnectionCallback(
    private val context: Context,
    private val continuation: Continuation<Boolean>,
    private val onController: (MediaControllerCompat) -> Unit,
) : MediaBrowserCompat.ConnectionCallback() {
    lateinit var browser: MediaBrowserCompat
    private var resumed = false

    override fun onConnected() {
        onController(MediaControllerCompat(context, browser.sessionToken))
        settle(true)
    }

    override fun onConnectionFailed() = settle(false)

    override fun onConnectionSuspended() = settle(false)

    // A suspended connection after a settled one has nobody left to tell.
    private fun settle(connected: Boolean) {
        if (resumed) return
        resumed = true
        continuation.resume(connected)
    }
}
