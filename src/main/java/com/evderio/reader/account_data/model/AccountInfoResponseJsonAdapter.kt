/*
 * Converts AccountInfoResponse to and from a JSON object with keys sub, download and library.
 * fromJson reads the object once, keeping each value in a nullable local, and builds the response
 * only when all three keys were present. toJson writes the same three keys in a fixed order.
 */
package com.evderio.reader.account_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class AccountInfoResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<AccountInfoResponse>() {
    /**
     * The index order here must match the when branches in fromJson: 0 is sub, 1 is download and 2
     * is library.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("sub", "download", "library")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "sub")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "download")

    override fun fromJson(reader: JsonReader): AccountInfoResponse {
        reader.beginObject()
        var sub: String? = null
        var download: Boolean? = null
        var library: Boolean? = null
        while (reader.hasNext()) {
            // selectName returns -1 for any key not in options, so extra keys and their values are
            // skipped rather than rejected.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                // An explicit JSON null fails here at once, while a key that is absent is only
                // caught after the loop.
                0 -> sub = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("sub", "sub", reader)
                1 -> download = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("download", "download", reader)
                2 -> library = booleanAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull("library", "library", reader)
            }
        }
        reader.endObject()
        // A key that appears twice keeps its last value, and a key never seen throws; for example,
        // {"sub":"a","download":true} fails on library.
        return AccountInfoResponse(
            sub ?: throw Util.missingProperty("sub", "sub", reader),
            download ?: throw Util.missingProperty("download", "download", reader),
            library ?: throw Util.missingProperty("library", "library", reader),
        )
    }

    override fun toJson(writer: JsonWriter, value: AccountInfoResponse?) {
        if (value == null) throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        writer.beginObject()
        writer.name("sub")
        stringAdapter.toJson(writer, value.subject)
        writer.name("download")
        booleanAdapter.toJson(writer, value.downloadEnabled)
        writer.name("library")
        booleanAdapter.toJson(writer, value.libraryEnabled)
        writer.endObject()
    }

    override fun toString() = buildString(41) {
        append("GeneratedJsonAdapter(").append("AccountInfoResponse").append(')')
    }
}
