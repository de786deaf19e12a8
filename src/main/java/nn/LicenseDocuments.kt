/*
 * Turns license bytes, read as UTF-8, into a PublicationMetadata. Text that is not JSON fails with
 * z0_2 inside o1_2. A missing required field, a link that is not an object, or a date that does
 * not parse fails with x0_2 inside o1_2.
 */
package nn

import app.document.PublicationMetadata
import app.links.Links
import org.json.JSONException
import org.json.JSONObject
import org.readium.r2.shared.util.Instant
import publication.link.LinkParser
import publication.link.PublicationMetadata2

/**
 * Reads a license document from its JSON: id, issue and update dates, links, encryption profile
 * and rights period. Malformed JSON, or a document without one of the required fields, throws.
 */
fun d_2(json: ByteArray): PublicationMetadata {
    val document = try {
        JSONObject(String(json, Charsets.UTF_8))
    } catch (e: JSONException) {
        throw jn.o1_2(jn.z0_2.INSTANCE)
    }
    try {
        val issued = instant(document.getString("issued"))
        // An absent or empty "updated" falls back to "issued", so a license that was never updated
        // reports its issue date; issued itself is not kept.
        val updated = document.optString("updated").ifEmpty { null }?.let(::instant) ?: issued
        val linkArray = document.getJSONArray("links")
        val links = Links((0 until linkArray.length()).map { LinkParser.parse(linkArray.getJSONObject(it)) as PublicationMetadata2 })
        val encryption = PublicationMetadata.Encryption(document.getJSONObject("encryption").getString("profile"))
        // Rights are optional: a missing object, or an empty start or end, gives a null bound.
        val rights = document.optJSONObject("rights")
        return PublicationMetadata(
            document.getString("id"),
            updated,
            links,
            encryption,
            PublicationMetadata.Rights(
                rights?.optString("start")?.ifEmpty { null }?.let(::instant),
                rights?.optString("end")?.ifEmpty { null }?.let(::instant),
            ),
        )
    } catch (e: JSONException) {
        // The o1_2 thrown by instant is not a JSONException, so it passes through unchanged.
        throw jn.o1_2(jn.x0_2.INSTANCE)
    }
}

private fun instant(text: String): Instant =
    try {
        Instant(kotlinx.datetime.Instant.parse(text))
    } catch (e: IllegalArgumentException) {
        throw jn.o1_2(jn.x0_2.INSTANCE)
    }
