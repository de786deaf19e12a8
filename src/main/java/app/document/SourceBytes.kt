package app.document

import document.PropertyKeys
import lcplinks.LinkList
import org.json.JSONObject
import org.readium.r2.shared.util.mediatype.MediaType

/**
 * A licence document read from its JSON bytes: its id, its provider, the user it was issued to and
 * its links. Bytes that are not a JSON object, or that lack the id, provider or links, throw.
 */
class SourceBytes(val bytes: ByteArray) {
    /** The parsed document; its toString() is the JSON text. */
    val content: JSONObject = JSONObject(String(bytes, Charsets.UTF_8))

    /** The licence id. */
    val id: String = content.getString("id")

    /** The provider that issued the licence. */
    val label: String = content.getString("provider")

    /** The user the licence was issued to; an absent user object reads as one without fields. */
    val details: Details = Details(content.optJSONObject("user") ?: JSONObject())

    val links: LinkList = LinkList(content.getJSONArray("links"))

    /** The first link with the relation [rel] and, when given, the media type [type]. */
    fun link(rel: PropertyKeys, type: MediaType? = null) = links.firstWithRel(rel.value, type)

    /** The user fields of the licence; [bookId] is the user id the stored passphrases are kept under. */
    class Details(json: JSONObject) {
        val bookId: String? = json.optString("id").takeIf { json.has("id") && it.isNotEmpty() }
    }
}
