/*
 * Reads and writes AuthorResponse as a JSON object in which "name" is required and "identifier",
 * "sortAs" and "role" may be null or absent. fromJson matches each name against the options table
 * by index and stores values in locals, so a repeated key keeps its last value. It builds the
 * model only after the object closes. toJson writes all four keys in declaration order.
 */
package com.evderio.reader.publication_network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

internal class AuthorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<AuthorResponse>() {
    
    private val options: Options = Options.of("name", "identifier", "sortAs", "role")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    
    /**
     * Same String lookup as stringAdapter; non-null fields are enforced only by the ?: checks in
     * fromJson, so values read through this adapter may stay null.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "identifier")
    
    override fun fromJson(reader: JsonReader): AuthorResponse {
        var name: String? = null
        var identifier: String? = null
        var sortAs: String? = null
        var role: String? = null
        
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns the index into options, so cases 0 to 3 must stay in the order
            // "name", "identifier", "sortAs", "role", with -1 for any other name.
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                1 -> identifier = nullableStringAdapter.fromJson(reader)
                2 -> sortAs = nullableStringAdapter.fromJson(reader)
                3 -> role = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // Absent optional keys stay null, so {"name":"A"} yields an author whose identifier,
        // sortAs and role are all null.
        return AuthorResponse(
            name = name ?: throw missingProperty("name", "name", reader),
            identifier = identifier,
            sortAs = sortAs,
            role = role
        )
    }
    
    override fun toJson(writer: JsonWriter, value: AuthorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("identifier")
        // A null field is handed to the adapter as null; whether the key then appears in the
        // output depends on the writer's serializeNulls setting.
        nullableStringAdapter.toJson(writer, value.identifier)
        writer.name("sortAs")
        nullableStringAdapter.toJson(writer, value.sortAs)
        writer.name("role")
        nullableStringAdapter.toJson(writer, value.role)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(AuthorResponse)"
}
