package app.fetch

import android.os.Bundle
import java.io.Serializable
import org.readium.r2.shared.util.AbsoluteUrl

class FetchRequest(

    /**
     * The URL for this request.
     */
    val url: AbsoluteUrl,
    /*
     * The HTTP method to use for this request.
     */
    val method: HttpMethod = HttpMethod.GET,
    /*
     * Headers to add to this http request.
     */
    val headers: Map<String, List<String>> = emptyMap(),
    /*
     * Bundle of extras to include in this request.
     */

    val extras : Bundle = Bundle()
) : Serializable {

    companion object

    /**
     * Each header list is copied into a new mutable list, so the native request can change its
     * headers without touching this request's map.
     */
    fun toNativeRequest(): FetchRequest {
        val nativeHeaders = headers.mapValues { it.value.toMutableList() }.toMutableMap()
        return FetchRequest(url, method, nativeHeaders, extras)
    }
}
