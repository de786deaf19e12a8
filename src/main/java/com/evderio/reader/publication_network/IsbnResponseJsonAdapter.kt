/*
 * Reads and writes IsbnResponse as a JSON object with string keys "isbn" and "scheme". fromJson
 * loops over the keys and fills a local variable for each known key. It skips any other key, then
 * builds the result only if both values were found. If a key appears twice, the later value wins,
 * since each match overwrites the variable.
 */
package com.evderio.reader.publication_network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class IsbnResponseJsonAdapter(moshi: Moshi) : JsonAdapter<IsbnResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("isbn", "scheme")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "isbn")
    /**
     * A JSON null for either key fails as soon as it is read. A key that never appears fails only
     * after endObject, when the constructor arguments are checked.
     */
    override fun fromJson(reader: JsonReader): IsbnResponse {
        var isbn: String? = null
        var scheme: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> isbn = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("isbn",
                    "isbn", reader)
                1 -> scheme = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("scheme",
                    "scheme", reader)
                -1 -> {
                    // Skipping the name and the value together keeps the reader aligned on the
                    // next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return IsbnResponse(
            isbn = isbn ?: throw Util.missingProperty("isbn", "isbn", reader),
            scheme = scheme ?: throw Util.missingProperty("scheme", "scheme", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: IsbnResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("isbn")
        stringAdapter.toJson(writer, value.isbn)
        writer.name("scheme")
        stringAdapter.toJson(writer, value.scheme)
        writer.endObject()
    }

    /**
     * 34 = 21 for "GeneratedJsonAdapter(" + 12 for "IsbnResponse" + 1 for ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("IsbnResponse").append(')')
    }
}
