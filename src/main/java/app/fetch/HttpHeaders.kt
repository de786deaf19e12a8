/*
 * getValues matches header names case-insensitively, lowercasing with Locale.ROOT, and returns the
 * values of every matching key in map order, or an empty list when none match.
 */
package app.fetch

import java.util.Locale

data class HttpHeaders(
    val headers: LinkedHashMap<String, List<String>>,
) {

    companion object

    fun getValues(name: String): ArrayList<String> {
        val filteredHeaders = LinkedHashMap<String, List<String>>()

        for ((key, value) in headers) {
            if (key.lowercase(Locale.ROOT) == name.lowercase(Locale.ROOT)) {
                filteredHeaders[key] = value
            }
        }

        return ArrayList(filteredHeaders.values.flatten())
    }
}
