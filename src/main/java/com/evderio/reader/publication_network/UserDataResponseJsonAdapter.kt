/*
 * Converts a UserDataResponse to and from a JSON object with the required string keys userId and
 * dateAcquired, both handled by one shared string adapter. fromJson accepts the keys in any order
 * and skips unknown ones. A null value throws as it is read, and a key still unset after the
 * closing brace throws when the object is built. dateAcquired is kept as the raw string, with no
 * date parsing. toJson writes userId then dateAcquired.
 */
package com.evderio.reader.publication_network

import json.JsonAdapter
import com.squareup.moshi.JsonReader
import json.JsonWriter
import json.Moshi
import jsonutil.Util.missingProperty
import jsonutil.Util.unexpectedNull

class UserDataResponseJsonAdapter(moshi: Moshi) : JsonAdapter<UserDataResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("userId", "dateAcquired")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, setOf(),
      "userId")

  override fun fromJson(reader: JsonReader): UserDataResponse {
    var userId: String? = null
    var dateAcquired: String? = null
    reader.beginObject()
    // A repeated key overwrites the earlier value, so the last one read wins.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          userId = stringAdapter.fromJson(reader) ?: throw unexpectedNull("userId", "userId",
              reader)
        }
        1 -> {
          dateAcquired = stringAdapter.fromJson(reader) ?: throw unexpectedNull("dateAcquired",
              "dateAcquired", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Both fields are required, so each absent key throws here, checking userId first.
    return UserDataResponse(
        userId = userId ?: throw missingProperty("userId", "userId", reader),
        dateAcquired = dateAcquired ?: throw missingProperty("dateAcquired", "dateAcquired",
            reader)
    )
  }

  /**
   * Refuses a null value rather than writing JSON null.
   */
  override fun toJson(writer: JsonWriter, value_: UserDataResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("userId")
    stringAdapter.toJson(writer, value_.userId)
    writer.name("dateAcquired")
    stringAdapter.toJson(writer, value_.dateAcquired)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(${"UserDataResponse"})"
  }
}
