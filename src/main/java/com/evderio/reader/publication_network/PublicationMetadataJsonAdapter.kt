/*
 * Converts a PublicationMetadata to and from a JSON object with the keys metadata, links, images
 * and userData. Each value goes to a child adapter that is built once from the Moshi instance.
 * fromJson accepts the keys in any order, skips unknown ones, and builds the object only after the
 * closing brace. So an explicit null for metadata or links throws as it is read, while an absent
 * one throws at construction. images and userData may be null or absent. toJson writes the four
 * keys in a fixed order and refuses a null value.
 */
package com.evderio.reader.publication_network

import json.JsonAdapter
import com.squareup.moshi.JsonReader
import json.JsonWriter
import json.Moshi
import json.Types
import jsonutil.Util.missingProperty
import jsonutil.Util.unexpectedNull

class PublicationMetadataJsonAdapter(moshi: Moshi) : JsonAdapter<PublicationMetadata>() {
  private val options: JsonReader.Options = JsonReader.Options.of("metadata", "links", "images",
      "userData")

  private val publicationItemResponseAdapter: JsonAdapter<PublicationItemResponse> =
      moshi.adapter(PublicationItemResponse::class.java, setOf(), "metadata")

  private val listOfLinkResponseAdapter: JsonAdapter<List<LinkResponse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, LinkResponse::class.java),
      setOf(), "links")

  private val nullableListOfImageResponseAdapter: JsonAdapter<List<ImageResponse>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, ImageResponse::class.java),
      setOf(), "images")

  private val nullableUserDataResponseAdapter: JsonAdapter<UserDataResponse?> =
      moshi.adapter(UserDataResponse::class.java, setOf(), "userData")

  override fun fromJson(reader: JsonReader): PublicationMetadata {
    var metadata: PublicationItemResponse? = null
    var links: List<LinkResponse>? = null
    var images: List<ImageResponse>? = null
    var userData: UserDataResponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // If a key repeats, each read overwrites the earlier value, so the last one wins.
      when (reader.selectName(options)) {
        0 -> {
          metadata = publicationItemResponseAdapter.fromJson(reader) ?: throw unexpectedNull(
              "metadata", "metadata", reader)
        }
        1 -> {
          links = listOfLinkResponseAdapter.fromJson(reader) ?: throw unexpectedNull("links",
              "links", reader)
        }
        // A null or absent images or userData leaves the field null; neither touches any check.
        2 -> images = nullableListOfImageResponseAdapter.fromJson(reader)
        3 -> userData = nullableUserDataResponseAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The constructor is called directly because this class declares no default values. No mask or
    // reflection is needed.
    return PublicationMetadata(
        metadata = metadata ?: throw missingProperty("metadata", "metadata", reader),
        links = links ?: throw missingProperty("links", "links", reader),
        images = images,
        userData = userData
    )
  }

  override fun toJson(writer: JsonWriter, value_: PublicationMetadata?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("metadata")
    publicationItemResponseAdapter.toJson(writer, value_.metadata)
    writer.name("links")
    listOfLinkResponseAdapter.toJson(writer, value_.links)
    writer.name("images")
    nullableListOfImageResponseAdapter.toJson(writer, value_.images)
    writer.name("userData")
    nullableUserDataResponseAdapter.toJson(writer, value_.userData)
    writer.endObject()
  }

  override fun toString(): String {
    return "GeneratedJsonAdapter(${"PublicationMetadata"})"
  }
}
