/*
 * Reads a user JSON object into an optional id and the list of encrypted key strings; email and
 * name are read but not kept.
 */
package app.drm

import org.json.JSONObject

data class User(val json: JSONObject) {
    val userId: String?
    val encryptedKeys: ArrayList<String> = arrayListOf()

    init {
        userId = if (json.has("id")) {
            json.getString("id")
        } else {
            null
        }
        if (json.has("email")) json.getString("email")
        if (json.has("name")) json.getString("name")

        if (json.has("encrypted")) {
            val encryptedJson = json.getJSONArray("encrypted")
            val encryptKeysSize = encryptedJson.length()
            // Copies each array entry in order; without an encrypted array the list stays empty.
            for (i in 0 until encryptKeysSize) {
                val key = encryptedJson.getString(i)
                encryptedKeys.add(key)
            }
        }
    }
}
