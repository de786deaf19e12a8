/*
 * Checks the handler on its own: each test gets a new holder and handler, intents go straight to
 * handleIntent, and the outcome is read from the holder's pending value. The plain Application
 * config keeps the app's own application class from starting.
 */
package deeplink

import android.app.Application
import android.content.Intent
import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 20: a deep link intent becomes the pending link that MainActivity's view model handles. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkIntentHandlerTest {
    private val holder = PendingDeepLinkHolder()
    private val handler = DeepLinkIntentHandler(holder)

    private fun open(uri: String) = handler.handleIntent(Intent(Intent.ACTION_VIEW, Uri.parse(uri)))

    @Test
    fun linkBecomesPendingWithItsMediaType() {
        open("https://app.deeplink.example/open?id=pub-7&type=application/epub+zip")
        assertEquals(DeepLinkParams("pub-7", "application/epub+zip"), holder.pending.value)
    }

    @Test
    fun linksOfAnotherHostPathOrWithoutIdOrTypeAreIgnored() {
        // Each of these misses one thing the handler requires, the host, the path, the id or the
        // type, and the MAIN intent carries no URI at all, so pending stays null after all five.
        open("https://other.example/open?id=1&type=application/pdf")
        open("https://app.deeplink.example/close?id=1&type=application/pdf")
        open("https://app.deeplink.example/open?type=application/pdf")
        open("https://app.deeplink.example/open?id=1")
        handler.handleIntent(Intent(Intent.ACTION_MAIN))
        assertNull(holder.pending.value)
    }
}
