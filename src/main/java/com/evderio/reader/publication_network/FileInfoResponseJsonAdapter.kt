/*
 * Converts FileInfoResponse to and from a JSON object whose "hashValue" and "hashAlgorithm" are
 * both required strings. fromJson collects each into a local and skips unknown names. After the
 * object closes, it builds the model only if both were seen. toJson writes the pair back in the
 * same order, and one string adapter serves both fields.
 */
package com.evderio.reader.publication_network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class FileInfoResponseJsonAdapter(moshi: Moshi) : JsonAdapter<FileInfoResponse>() {
    
    private val options: Options = Options.of("hashValue", "hashAlgorithm")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "hashValue")
    
    override fun fromJson(reader: JsonReader): FileInfoResponse {
        var hashValue: String? = null
        var hashAlgorithm: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A key present with JSON null fails here immediately; a key that never appears
                // fails later, in the constructor arguments.
                0 -> hashValue = stringAdapter.fromJson(reader) ?: throw unexpectedNull("hashValue", "hashValue", reader)
                1 -> hashAlgorithm = stringAdapter.fromJson(reader) ?: throw unexpectedNull("hashAlgorithm", "hashAlgorithm", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue drops the whole value, including nested objects or arrays, so an
                    // extra key such as "size" does not disturb parsing.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        return FileInfoResponse(
            hashValue = hashValue ?: throw missingProperty("hashValue", "hashValue", reader),
            hashAlgorithm = hashAlgorithm ?: throw missingProperty("hashAlgorithm", "hashAlgorithm", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value: FileInfoResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("hashValue")
        stringAdapter.toJson(writer, value.hashValue)
        writer.name("hashAlgorithm")
        stringAdapter.toJson(writer, value.hashAlgorithm)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(FileInfoResponse)"
}
