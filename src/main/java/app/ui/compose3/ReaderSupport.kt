package app.ui.compose3

import android.content.Context
import androidx.webkit.WebViewCompat
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Checks the reader needs before it opens a book. */
object ReaderSupport {
    private val webViewEnabled: suspend Context.() -> Boolean = {
        val context = this
        withContext(Dispatchers.Main) {
            WebViewCompat.getCurrentWebViewPackage(context)?.applicationInfo?.enabled == true
        }
    }

    /**
     * Whether the device has a WebView provider installed and enabled, which the reader draws books
     * with. Called from a coroutine body with its own continuation: answers the Boolean, or
     * COROUTINE_SUSPENDED and resumes [continuation] with it.
     */
    @JvmStatic
    fun checkEnabled(context: Context, continuation: Continuation<Any?>): Any? =
        webViewEnabled.startCoroutineUninterceptedOrReturn(context, continuation)
}
