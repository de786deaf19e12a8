package com.telnetro.readingsystem.base

import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * A loaded reader publication as the engine describes it: its spine of reader documents, the
 * sync media formats and content position timeline units it offers, and its default locator URL.
 */
data class ReaderPublicationData(
    val spine: List<ReaderDocumentData>,
    val availableSyncMediaFormats: List<SyncMediaFormat>,
    val availableContentPositionTimelineUnits: List<ContentPositionTimelineUnit>,
    val defaultLocatorUrl: String?,
) {
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): ReaderPublicationData {
            fun required(name: String) = node[name] ?: throw IOException("JsonParser: Property missing when parsing ReaderPublicationData: '$name'")
            return ReaderPublicationData(
                required("spine").map {
                    ReaderDocumentData.parse(it as? ObjectNode ?: throw IOException("JsonParser: Expected an object when parsing ReaderDocumentData. Actual: $it"))
                },
                required("availableSyncMediaFormats").map { SyncMediaFormat.parse(it) },
                required("availableContentPositionTimelineUnits").map { ContentPositionTimelineUnit.parse(it) },
                node["defaultLocatorUrl"]?.takeUnless { it.isNull }?.asText(),
            )
        }
    }
}
