/*
 * Pairs one publication's item metadata with its links, plus optional images and user data.
 */
package com.evderio.reader.publication_network

import json.JsonClass

@JsonClass(generateAdapter = true)
data class PublicationMetadata(
  val metadata: PublicationItemResponse,
  val links: List<LinkResponse>,
  val images: List<ImageResponse>?,
  val userData: UserDataResponse?,
)
