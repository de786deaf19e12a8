/*
 * Converts a JSON object with string keys "name" and "identifier" to and from ImprintResponse.
 * fromJson reads each key once, matches it against the options table and parses its value with the
 * one string adapter. Unknown keys are skipped. A null value, or a missing key, makes fromJson
 * throw. toJson always writes both keys in the same order and rejects a null value.
 */
package com.evderio.reader.publication_network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class ImprintResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ImprintResponse>() {
    /**
     * selectName returns 0 for "name", 1 for "identifier" and -1 for any other key, so this order
     * must match the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("name", "identifier")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "name")
    override fun fromJson(reader: JsonReader): ImprintResponse {
        var name: String? = null
        var identifier: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name",
                    "name", reader)
                1 -> identifier = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "identifier", "identifier", reader)
                -1 -> {
                    // For an unknown key, both the name and its value must be consumed; otherwise
                    // the next selectName would land on the value.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return ImprintResponse(
            name = name ?: throw Util.missingProperty("name", "name", reader),
            identifier = identifier ?: throw Util.missingProperty("identifier", "identifier",
                reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: ImprintResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("identifier")
        stringAdapter.toJson(writer, value.identifier)
        writer.endObject()
    }

    /**
     * The capacity 37 is the exact length of the result: 21 characters for
     * "GeneratedJsonAdapter(", plus 15 for "ImprintResponse", plus 1 for ")".
     */
    override fun toString(): String = buildString(37) {
        append("GeneratedJsonAdapter(").append("ImprintResponse").append(')')
    }
}
