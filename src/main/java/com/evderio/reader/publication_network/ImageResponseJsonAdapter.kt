/*
 * Maps ImageResponse to and from JSON with required "href" and "type" strings and optional
 * "height" and "width" integers that have declared defaults. fromJson clears one mask bit for each
 * optional key it meets. Only when both keys were present does it call the constructor directly;
 * otherwise a cached reflective constructor applies the defaults for the missing ones. toJson
 * always writes all four keys.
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

internal class ImageResponseJsonAdapter(moshi: Moshi) : JsonAdapter<ImageResponse>() {
    
    private val options: Options = Options.of("href", "type", "height", "width")
    
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(), "href")
    
    /**
     * A boxed Int adapter, so a JSON null for height or width is stored as null instead of
     * failing.
     */
    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(Int::class.javaObjectType, emptySet(), "height")
    
    @Volatile
    private var constructorRef: Constructor<ImageResponse>? = null
    
    override fun fromJson(reader: JsonReader): ImageResponse {
        var href: String? = null
        var type: String? = null
        var height: Int? = null
        var width: Int? = null
        var mask0 = -1
        
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> href = stringAdapter.fromJson(reader) ?: throw unexpectedNull("href", "href", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw unexpectedNull("type", "type", reader)
                2 -> {
                    height = nullableIntAdapter.fromJson(reader)
                    mask0 = mask0 and -5
                }
                3 -> {
                    width = nullableIntAdapter.fromJson(reader)
                    // Clears bit 3 (value 8), the fourth parameter. Together with the height step
                    // above, which clears bit 2 (value 4), JSON holding both keys gives -1 and -5
                    // and -9 = -13.
                    mask0 = mask0 and -9
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        
        // -13 means no default is needed. If only "height" was present, mask0 is -5, bit 3 stays
        // set, and width takes its default null through the reflective path.
        return if (mask0 == -13) {
            @Suppress("UNCHECKED_CAST")
            ImageResponse(
                href = href ?: throw missingProperty("href", "href", reader),
                type = type ?: throw missingProperty("type", "type", reader),
                height = height,
                width = width
            )
        } else {
            // The lookup lists two Strings, two boxed Integers for the nullable Ints, then the int
            // mask and the default-constructor marker; the result is stored in constructorRef
            // after the first miss.
            val localConstructor: Constructor<ImageResponse> = this.constructorRef ?: ImageResponse::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, Int::class.javaObjectType, Int::class.javaObjectType, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
            localConstructor.newInstance(
                href ?: throw missingProperty("href", "href", reader),
                type ?: throw missingProperty("type", "type", reader),
                height,
                width,
                mask0,
                null
            )
        }
    }
    
    override fun toJson(writer: JsonWriter, value: ImageResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        
        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value.href)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("height")
        nullableIntAdapter.toJson(writer, value.height)
        writer.name("width")
        nullableIntAdapter.toJson(writer, value.width)
        writer.endObject()
    }
    
    override fun toString(): String = "GeneratedJsonAdapter(ImageResponse)"
}
