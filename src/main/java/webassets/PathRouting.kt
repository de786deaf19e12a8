package webassets

import android.content.Context
import android.webkit.WebResourceResponse
import androidx.webkit.WebViewAssetLoader

/**
 * Answers the web view requests under one path prefix; [a] gets the path after the prefix.
 */
interface PathHandler {
    fun a(path: String): WebResourceResponse?
}

/**
 * Serves the app's assets, such as the reader page, through AndroidX WebKit's asset loader.
 */
class AssetPathHandler(context: Context) : PathHandler {
    private val assets = WebViewAssetLoader.AssetsPathHandler(context)

    override fun a(path: String): WebResourceResponse? = assets.handle(path)
}

/**
 * Routes the requests for host [a] whose path starts with [b] to [c].
 */
class PathRule(
    @JvmField val b: String,
    @JvmField val c: PathHandler,
    @JvmField val a: String = READER_HOST,
) {
    companion object {
        /** The host the reader page is loaded from. */
        const val READER_HOST = "appinternal.reader.example"
    }
}

/**
 * The path rules of the reader's web view, tried in order.
 */
class PathRouter(@JvmField val a: List<PathRule>)
