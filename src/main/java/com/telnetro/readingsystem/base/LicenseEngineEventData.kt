/*
 * Models a license event carrying publication and user tokens plus an optional reason, mapped to
 * and from Jackson JSON. parse requires type, both tokens and the reason key, defaulting only
 * objectType to LICENSE_ENGINE_EVENT. serialize lets the superclass write its fields before adding
 * these three.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Extends EngineEventData directly, not ReaderViewEngineEventData as the keyboard event does.
 */
class LicenseEngineEventData(objectType: EngineEventDataObjectType = EngineEventDataObjectType.LICENSE_ENGINE_EVENT,
                             type: EngineEventDataType,
                             val publicationToken: String,
                             val reason: String?,
                             val userToken: String) : EngineEventData(objectType, type) {
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): LicenseEngineEventData {
            val __objectType__ = node["objectType"]?.let { EngineEventDataObjectType.parse(it) } ?: EngineEventDataObjectType.LICENSE_ENGINE_EVENT
            val __type__ = node["type"]?.let { EngineEventDataType.parse(it) } ?: throw IOException("JsonParser: Property missing when parsing LicenseEngineEventData: 'type'")
            val __publicationToken__ = node["publicationToken"]?.asText() ?: throw IOException("JsonParser: Property missing when parsing LicenseEngineEventData: 'publicationToken'")
            // The reason key must exist but may be JSON null, which becomes a null reason; any
            // other value is taken through asText.
            val __reason__ = (node["reason"] ?: throw IOException("JsonParser: Property missing when parsing LicenseEngineEventData: 'reason'")).let {
                if (it.isNull) {
                    null
                } else {
                    it.asText()
                }
            }
            val __userToken__ = node["userToken"]?.asText() ?: throw IOException("JsonParser: Property missing when parsing LicenseEngineEventData: 'userToken'")

            return LicenseEngineEventData(
                objectType = __objectType__,
                type = __type__,
                publicationToken = __publicationToken__,
                reason = __reason__,
                userToken = __userToken__,
            )
        }
    }

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("publicationToken")
        generator.writeString(publicationToken)
        // A null reason is written as an explicit null field, not skipped, so the output still has
        // the key parse demands.
        if(reason != null) {
            generator.writeFieldName("reason")
            generator.writeString(reason)
        } else {
            generator.writeNullField("reason")
        }
        generator.writeFieldName("userToken")
        generator.writeString(userToken)
    }
}
