/*
 * Validates an encryption JSON when constructed: it requires a profile plus content_key and
 * user_key objects with their named fields, keeps only the profile, and throws JsonFieldException
 * with MissingFieldCause at the first absent field.
 */
package app.drm

import app.errors.JsonFieldException
import app.errors.MissingFieldCause
import org.json.JSONObject

data class Encryption2(val json: JSONObject) {
    val profile: String

    init {
        if (!json.has("profile")) throw JsonFieldException(MissingFieldCause)
        profile = json.getString("profile")

        if (!json.has("content_key")) throw JsonFieldException(MissingFieldCause)
        val contentKey = json.getJSONObject("content_key")
        if (!contentKey.has("algorithm")) throw JsonFieldException(MissingFieldCause)
        // The value is read and discarded; of all the fields checked, only the profile is stored.
        contentKey.getString("algorithm")
        if (!contentKey.has("encrypted_value")) throw JsonFieldException(MissingFieldCause)
        contentKey.getString("encrypted_value")

        if (!json.has("user_key")) throw JsonFieldException(MissingFieldCause)
        val userKey = json.getJSONObject("user_key")
        if (!userKey.has("text_hint")) throw JsonFieldException(MissingFieldCause)
        userKey.getString("text_hint")
        if (!userKey.has("algorithm")) throw JsonFieldException(MissingFieldCause)
        userKey.getString("algorithm")
        if (!userKey.has("key_check")) throw JsonFieldException(MissingFieldCause)
        userKey.getString("key_check")
    }

    /**
     * Prints the whole wrapped JSON, including the encrypted key value.
     */
    override fun toString(): String = "Encryption(json=$json)"
}
