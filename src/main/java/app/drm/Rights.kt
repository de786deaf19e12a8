/*
 * Reads optional print and copy counts and start and end instants, parsed by InstantParser, from
 * the rights JSON.
 */
package app.drm

import app.time.InstantParser
import app.util.UriUtils
import org.json.JSONObject
import org.readium.r2.shared.util.Instant

data class Rights(val json: JSONObject) {

    val print: Int?
    val copy: Int?
    val start: Instant?
    val end: Instant?

    init {

        // The helpers read from a fresh copy, so nothing they do reaches the held json.
        val cloned = JSONObject(json.toString())

        print = UriUtils.optInt(cloned, "print", true)
        copy = UriUtils.optInt(cloned, "copy", true)

        start = UriUtils.optString(cloned,"start", true)?.let {
            InstantParser.parse(it)
        }
        end = UriUtils.optString(cloned,"end", true)?.let {
            InstantParser.parse(it)
        }
    }
}
