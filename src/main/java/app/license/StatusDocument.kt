package app.license

import app.links.Links
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.readium.r2.shared.util.Instant
import publication.link.LinkParser
import publication.link.PublicationMetadata2

/**
 * The status document of an LCP license, read from its JSON: its [id] and [status], when the
 * license and the status were last updated, its [links] (the register, renew and return links
 * among them) and the [events] of the devices. Malformed JSON, or a document without one of the
 * required fields, throws.
 */
class StatusDocument(json: ByteArray) {
    /** The states a license goes through. */
    enum class Status { Ready, Active, Revoked, Returned, Cancelled, Expired }

    /** One event in the license's history: its [type] ("register", "renew", "return", ...). */
    class Event(val type: String?, val name: String?, val id: String?, val date: Instant?)

    val id: String
    val status: Status
    val licenseUpdated: Instant
    val statusUpdated: Instant
    val links: Links
    val events: List<Event>

    init {
        val document = try {
            JSONObject(String(json, Charsets.UTF_8))
        } catch (e: JSONException) {
            throw jn.o1_2(jn.z0_2.INSTANCE)
        }
        try {
            id = document.getString("id")
            status = Status.entries.firstOrNull { it.name.equals(document.getString("status"), ignoreCase = true) }
                ?: throw jn.o1_2(jn.b1_2.INSTANCE)
            val updated = document.getJSONObject("updated")
            licenseUpdated = instant(updated.getString("license"))
            statusUpdated = instant(updated.getString("status"))
            val linkArray = document.getJSONArray("links")
            links = Links((0 until linkArray.length()).map { LinkParser.parse(linkArray.getJSONObject(it)) as PublicationMetadata2 })
            val eventArray = document.optJSONArray("events") ?: JSONArray()
            events = (0 until eventArray.length()).map {
                val event = eventArray.getJSONObject(it)
                Event(
                    event.optString("type").ifEmpty { null },
                    event.optString("name").ifEmpty { null },
                    event.optString("id").ifEmpty { null },
                    event.optString("timestamp").ifEmpty { null }?.let(::instant),
                )
            }
        } catch (e: JSONException) {
            throw jn.o1_2(jn.b1_2.INSTANCE)
        }
    }

    private fun instant(text: String): Instant =
        try {
            Instant(kotlinx.datetime.Instant.parse(text))
        } catch (e: IllegalArgumentException) {
            throw jn.o1_2(jn.b1_2.INSTANCE)
        }
}
