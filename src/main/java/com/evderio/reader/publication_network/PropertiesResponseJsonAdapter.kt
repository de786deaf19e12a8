/*
 * Maps PropertiesResponse to a JSON object whose key "lcp_hashed_passphrase" holds the passphrase
 * property, and back. The key "indirectAcquisition" holds a list decoded element by element
 * through an adapter for AcquisitionResponse. fromJson gathers both values in any order, skips
 * other keys, and requires both to be present and non-null. toJson writes them back under the same
 * JSON names.
 */
package com.evderio.reader.publication_network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class PropertiesResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PropertiesResponse>() {
    /**
     * The options use the JSON name, not the Kotlin name, so selectName returns 0 for
     * "lcp_hashed_passphrase".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("lcp_hashed_passphrase",
        "indirectAcquisition")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "passphrase")
    /**
     * Types.newParameterizedType keeps the element type, so Moshi can look up an adapter for List
     * of AcquisitionResponse rather than a raw List.
     */
    private val listOfAcquisitionResponseAdapter: JsonAdapter<List<AcquisitionResponse>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, AcquisitionResponse::class.java),
            emptySet(), "indirectAcquisition")
    override fun fromJson(reader: JsonReader): PropertiesResponse {
        var passphrase: String? = null
        var indirectAcquisition: List<AcquisitionResponse>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // Error messages pass both names, the Kotlin property "passphrase" and the JSON
                // key "lcp_hashed_passphrase", so a failure can be traced either way.
                0 -> passphrase = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "passphrase", "lcp_hashed_passphrase", reader)
                // An empty JSON array gives an empty list and passes. Only a JSON null fails here.
                1 -> indirectAcquisition = listOfAcquisitionResponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("indirectAcquisition", "indirectAcquisition", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // The list is required even though it may be empty; an object without
        // "indirectAcquisition" fails here.
        return PropertiesResponse(
            passphrase = passphrase ?: throw Util.missingProperty("passphrase",
                "lcp_hashed_passphrase", reader),
            indirectAcquisition = indirectAcquisition ?: throw Util.missingProperty(
                "indirectAcquisition", "indirectAcquisition", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: PropertiesResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        // Written under the JSON key, so the output can be read back by fromJson above.
        writer.name("lcp_hashed_passphrase")
        stringAdapter.toJson(writer, value.passphrase)
        writer.name("indirectAcquisition")
        listOfAcquisitionResponseAdapter.toJson(writer, value.indirectAcquisition)
        writer.endObject()
    }

    /**
     * 40 = 21 for "GeneratedJsonAdapter(" + 18 for "PropertiesResponse" + 1 for ")".
     */
    override fun toString(): String = buildString(40) {
        append("GeneratedJsonAdapter(").append("PropertiesResponse").append(')')
    }
}
