/*
 * Converts a PublisherResponse to and from a JSON object with the required string keys name and
 * role, read and written through one shared string adapter. fromJson accepts the keys in any order
 * and skips unknown ones. It throws when either value is null or either key is absent, so no
 * PublisherResponse is built with a missing field. toJson writes name then role.
 */
package com.evderio.reader.publication_network

import json.JsonAdapter
import com.squareup.moshi.JsonReader
import json.JsonWriter
import json.Moshi
import jsonutil.Util.missingProperty
import jsonutil.Util.unexpectedNull

class PublisherResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PublisherResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("name", "role")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "name")

  override fun fromJson(reader: JsonReader): PublisherResponse {
    var name: String? = null
    var role: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A null name throws here at once, while an absent one throws only when the object is
          // built after the loop.
          name = stringAdapter.fromJson(reader) ?: throw unexpectedNull("name", "name", reader)
        }
        1 -> {
          role = stringAdapter.fromJson(reader) ?: throw unexpectedNull("role", "role", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PublisherResponse(
        name = name ?: throw missingProperty("name", "name", reader),
        role = role ?: throw missingProperty("role", "role", reader)
    )
  }

  /**
   * Refuses a null value rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: PublisherResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("role")
    stringAdapter.toJson(writer, value_.role)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(${"PublisherResponse"})"
  }
}
