/*
 * Creates each call on the injected client, resolved from the Lazy only when a request is made.
 */
package app.network5

import dagger.Lazy
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

class ForwardingInterceptor(
    private val client: Lazy<OkHttpClient>,
    private val type: Int
) : Call.Factory {
    override fun newCall(request: Request): Call = when (type) {
        0 -> client.get().newCall(request)
        else -> client.get().newCall(request)
    }
}
