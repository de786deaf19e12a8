/*
 * Converts a PublicationResponse to and from a JSON object whose only known key is publications.
 * That value is read as a whole list through the adapter Moshi resolves for List of
 * PublicationMetadata. Unknown keys are skipped. An explicit null throws as it is read, and an
 * absent key throws after the object closes. toJson writes the single key and refuses a null
 * value.
 */
package com.evderio.reader.publication_network

import json.JsonAdapter
import com.squareup.moshi.JsonReader
import json.JsonWriter
import json.Moshi
import json.Types
import jsonutil.Util.missingProperty
import jsonutil.Util.unexpectedNull

class PublicationResponseJsonAdapter(moshi: Moshi) : JsonAdapter<PublicationResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("publications")

  private val listOfPublicationMetadataAdapter: JsonAdapter<List<PublicationMetadata>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, PublicationMetadata::class.java),
      setOf(), "publications")

  override fun fromJson(reader: JsonReader): PublicationResponse {
    var publications: List<PublicationMetadata>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          // A repeated publications key overwrites the earlier list, so the last one wins.
          publications = listOfPublicationMetadataAdapter.fromJson(reader) ?: throw
              unexpectedNull("publications", "publications", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return PublicationResponse(
        publications = publications ?: throw missingProperty("publications", "publications",
            reader)
    )
  }

  override fun toJson(writer: JsonWriter, value_: PublicationResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("publications")
    listOfPublicationMetadataAdapter.toJson(writer, value_.publications)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(${"PublicationResponse"})"
  }
}
