/*
 * Converts AcquisitionResponse to and from a JSON object with one required "type" string, using
 * Moshi's streaming reader and writer. fromJson walks the object's names, keeps the last "type"
 * value it sees and skips every other name along with its value, then builds the model once the
 * object closes. toJson writes the single field back. Both directions use the one string adapter
 * looked up when the adapter is built.
 */
package com.evderio.reader.publication_network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class AcquisitionResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AcquisitionResponse>() {
    
    private val options: Options = Options.of("type")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "type")
    
    override fun fromJson(reader: JsonReader): AcquisitionResponse {
        var type: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // A JSON null here fails at once, while an absent key is caught only after
                // endObject, so the two cases raise different errors.
                0 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        return AcquisitionResponse(
            type = type ?: throw missingProperty("type", "type", reader)
        )
    }
    
    override fun toJson(writer: JsonWriter, value: AcquisitionResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(AcquisitionResponse)"
}
