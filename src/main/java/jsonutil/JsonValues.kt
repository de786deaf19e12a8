package jsonutil

import org.json.JSONObject

object JsonValues {
    /**
     * The string under [name], or null when the key is absent or holds JSON null. With [remove]
     * the key is taken out of [json] as well.
     */
    @JvmStatic
    fun optNullableString(json: JSONObject, name: String, remove: Boolean): String? {
        if (!json.has(name) || json.isNull(name)) {
            if (remove) json.remove(name)
            return null
        }
        val value = json.optString(name)
        if (remove) json.remove(name)
        return value
    }
}
