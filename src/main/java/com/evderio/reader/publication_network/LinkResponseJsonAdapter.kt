/*
 * Maps a JSON link object to LinkResponse and back. Four string keys are required and share one
 * string adapter. The keys "fileInfo" and "properties" are decoded by their own nullable adapters
 * and may be null or absent. fromJson fills local variables in whatever order the keys arrive and
 * checks the required ones only after endObject. toJson always writes all six names in a fixed
 * order: href, type, title, rel, fileInfo, properties.
 */
package com.evderio.reader.publication_network

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class LinkResponseJsonAdapter(moshi: Moshi) : JsonAdapter<LinkResponse>() {
    /**
     * Each key's index in this table is the number returned by selectName, so the when branches in
     * fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("href", "type", "title",
        "rel", "fileInfo", "properties")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(), "href")
    /**
     * The name "fileInfo" passed here only labels errors from this adapter; the key is matched
     * through options.
     */
    private val nullableFileInfoResponseAdapter: JsonAdapter<FileInfoResponse?> =
        moshi.adapter(FileInfoResponse::class.java,
            emptySet(), "fileInfo")
    private val nullablePropertiesResponseAdapter: JsonAdapter<PropertiesResponse?> =
        moshi.adapter(PropertiesResponse::class.java,
            emptySet(), "properties")
    override fun fromJson(reader: JsonReader): LinkResponse {
        var href: String? = null
        var type: String? = null
        var title: String? = null
        var rel: String? = null
        // These two start at null and are never checked, so a missing key leaves them null in the
        // result.
        var fileInfo: FileInfoResponse? = null
        var properties: PropertiesResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> href = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("href",
                    "href", reader)
                1 -> type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type",
                    "type", reader)
                2 -> title = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("title",
                    "title", reader)
                3 -> rel = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("rel",
                    "rel", reader)
                // No null check here: a JSON null for fileInfo is stored as is, unlike the four
                // string keys.
                4 -> fileInfo = nullableFileInfoResponseAdapter.fromJson(reader)
                5 -> properties = nullablePropertiesResponseAdapter.fromJson(reader)
                -1 -> {
                    // Skipping unknown keys lets the object hold extra keys without failing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // For example, an object with only "href", "type" and "title" reaches this point with rel
        // still null, so missingProperty throws for "rel".
        return LinkResponse(
            href = href ?: throw Util.missingProperty("href", "href", reader),
            type = type ?: throw Util.missingProperty("type", "type", reader),
            title = title ?: throw Util.missingProperty("title", "title", reader),
            rel = rel ?: throw Util.missingProperty("rel", "rel", reader),
            fileInfo = fileInfo,
            properties = properties
        )
    }

    override fun toJson(writer: JsonWriter, value: LinkResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        stringAdapter.toJson(writer, value.href)
        writer.name("type")
        stringAdapter.toJson(writer, value.type)
        writer.name("title")
        stringAdapter.toJson(writer, value.title)
        writer.name("rel")
        stringAdapter.toJson(writer, value.rel)
        // The name is written even when fileInfo is null; what is emitted then is up to the
        // nullable adapter and the writer's settings.
        writer.name("fileInfo")
        nullableFileInfoResponseAdapter.toJson(writer, value.fileInfo)
        writer.name("properties")
        nullablePropertiesResponseAdapter.toJson(writer, value.properties)
        writer.endObject()
    }

    /**
     * 34 = 21 for "GeneratedJsonAdapter(" + 12 for "LinkResponse" + 1 for ")".
     */
    override fun toString(): String = buildString(34) {
        append("GeneratedJsonAdapter(").append("LinkResponse").append(')')
    }
}
