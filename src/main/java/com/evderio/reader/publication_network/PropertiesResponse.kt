/*
 * The JSON key lcp_hashed_passphrase maps to passphrase. A list of acquisition entries is also
 * required.
 */
package com.evderio.reader.publication_network

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PropertiesResponse(
    @Json(name = "lcp_hashed_passphrase")
    val passphrase: String,
    val indirectAcquisition: List<AcquisitionResponse>
)
