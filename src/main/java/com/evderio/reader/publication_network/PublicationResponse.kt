/*
 * Wraps the list of publications, one PublicationMetadata per entry.
 */
package com.evderio.reader.publication_network

import json.JsonClass

@JsonClass(generateAdapter = true)
data class PublicationResponse(
  val publications: List<PublicationMetadata>,
)
