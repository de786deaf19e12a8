/*
 * Maps EditorResponse to and from JSON, where "name", "identifier" and "position" are required and
 * "sortAs" is optional with a declared default. fromJson records in a bitmask whether "sortAs"
 * appeared. If it did, the plain constructor is called; otherwise a cached reflective constructor
 * lets Kotlin fill in the default. toJson writes all four fields every time.
 */
package com.evderio.reader.publication_network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

import java.lang.reflect.Constructor

internal class EditorResponseJsonAdapter(moshi: Moshi) : JsonAdapter<EditorResponse>() {
    
    private val options: Options = Options.of("name", "identifier", "sortAs", "position")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "name")
    
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "sortAs")
    
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(Int::class.javaPrimitiveType!!, emptySet(), "position")
    
    @Volatile
    private var constructorRef: Constructor<EditorResponse>? = null
    
    override fun fromJson(reader: JsonReader): EditorResponse {
        var name: String? = null
        var identifier: String? = null
        var sortAs: String? = null
        var position: Int? = null
        // Each bit stands for one constructor parameter, and a set bit asks Kotlin to use that
        // parameter's default; starting at -1 marks every parameter as defaulted.
        var mask0 = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
                1 -> identifier = stringAdapter.fromJson(reader) ?: throw unexpectedNull("identifier", "identifier", reader)
                2 -> {
                    sortAs = nullableStringAdapter.fromJson(reader)
                    // Clears bit 2 (value 4), the third parameter, so -1 becomes -5. An explicit
                    // JSON null for "sortAs" also clears it, and null is passed as given.
                    mask0 = mask0 and -5
                }
                3 -> position = intAdapter.fromJson(reader) ?: throw unexpectedNull("position", "position", reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // -5 means "sortAs" was present, so every argument is known and the plain constructor
        // suffices.
        return if (mask0 == -5) {
            @Suppress("UNCHECKED_CAST")
            EditorResponse(
                name = name ?: throw missingProperty("name", "name", reader),
                identifier = identifier ?: throw missingProperty("identifier", "identifier", reader),
                sortAs = sortAs,
                position = position ?: throw missingProperty("position", "position", reader)
            )
        } else {
            // The parameter types follow the declaration (three Strings, then the int position)
            // and end with the int mask and the marker type that Kotlin appends to constructors
            // with default arguments.
            val localConstructor: Constructor<EditorResponse> = this.constructorRef ?: EditorResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, Int::class.javaPrimitiveType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            // With mask0 still -1, bit 2 remains set, so the sortAs passed here is ignored and its
            // default applies; the trailing null fills the marker slot.
            localConstructor.newInstance(
                name ?: throw missingProperty("name", "name", reader),
                identifier ?: throw missingProperty("identifier", "identifier", reader),
                sortAs,
                position ?: throw missingProperty("position", "position", reader),
                mask0,
                null
            )
        }
    }
    
    override fun toJson(writer: JsonWriter, value: EditorResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("name")
        stringAdapter.toJson(writer, value.name)
        writer.name("identifier")
        stringAdapter.toJson(writer, value.identifier)
        writer.name("sortAs")
        nullableStringAdapter.toJson(writer, value.sortAs)
        writer.name("position")
        intAdapter.toJson(writer, value.position)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(EditorResponse)"
}
