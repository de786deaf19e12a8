// Replacement for Readium written for this project: the decompiled build's merged no-argument
// lambdas of this package, one body a kind, on the value each captures.
package org.readium.r2.shared.publication

import app.fetch.HttpStatusException
import org.json.JSONException
import org.json.JSONObject

/**
 * Kind 18: the problem details (RFC 7807) of an [HttpStatusException]'s response, the body read as
 * a JSON object when its media type is application/problem+json; null otherwise. The other kinds
 * (16, 19) belong to files whose own classes are not in this build yet.
 */
class o0_2(private val captured: Any?, private val kind: Int) : () -> Any? {

    override fun invoke(): Any? = when (kind) {
        18 -> {
            val error = captured as HttpStatusException
            val body = error.timeoutMs
            if (body == null || error.client?.toString()?.substringBefore(';') != "application/problem+json") {
                null
            } else {
                try {
                    JSONObject(String(body, Charsets.UTF_8))
                } catch (e: JSONException) {
                    null
                }
            }
        }
        else -> throw IllegalArgumentException("o0_2 kind $kind is not in this build")
    }
}
