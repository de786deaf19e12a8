/*
 * Converts SyncGatewayResponse to and from JSON with Moshi, reading user_endpoint and
 * publication_endpoint in any order and skipping unknown keys. Both values go through one string
 * adapter. A JSON null throws while reading, and a missing key throws after the object is closed.
 * A repeated key keeps its last value.
 */
package com.evderio.reader.oauth_provider_data.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class SyncGatewayResponseJsonAdapter(moshi: Moshi) : JsonAdapter<SyncGatewayResponse>() {
	private val options = JsonReader.Options.of("user_endpoint",
	    "publication_endpoint")

	private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
	    "userEndPoint")

	override fun fromJson(reader: JsonReader): SyncGatewayResponse = reader.run {
	    var userEndPoint: String? = null
	    var publicationEndPoint: String? = null
	    beginObject()
	    while (hasNext()) {
	      when (selectName(options)) {
	        0 -> userEndPoint = stringAdapter.fromJson(this) ?: throw Util.unexpectedNull(
	            "userEndPoint", "user_endpoint", this)

	        1 -> publicationEndPoint = stringAdapter.fromJson(this) ?:
	            throw Util.unexpectedNull("publicationEndPoint", "publication_endpoint", this)

	        -1 -> {
	          // Unknown name, skip it.
					skipName()
					skipValue()
				}
			}
		}
		endObject()
		// No bit mask or reflected constructor is needed here because neither parameter has a
		// default, so the primary constructor always fits.
		return SyncGatewayResponse(
	         userEndPoint = userEndPoint ?: throw Util.missingProperty("userEndPoint",
			"user_endpoint", this), publicationEndPoint = publicationEndPoint ?:
            throw Util.missingProperty("publicationEndPoint", "publication_endpoint", this)
		)
	}

  /**
   * Null input throws, and both keys are written in declaration order.
   */
  override fun toJson(writer: JsonWriter, value_: SyncGatewayResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("user_endpoint")
    stringAdapter.toJson(writer, value_.userEndPoint)
    writer.name("publication_endpoint")
    stringAdapter.toJson(writer, value_.publicationEndPoint)
    writer.endObject()
  }

	/**
	 * The capacity 41 is 21 characters for the prefix, 19 for the class name and 1 for the
	 * parenthesis.
	 */
	override fun toString(): String = buildString(41) {
      append("GeneratedJsonAdapter(").append("SyncGatewayResponse").append(')')
  }
}
