/*
 * Models the notifications the app sends to the reading system engine as one sealed hierarchy, so
 * any exhaustive when over it must cover every subclass. Each serialize calls up to the base first
 * and then appends its own fields inside an object the caller has opened. Each companion parse
 * rebuilds its subclass from a parsed object. Configuration nests two option objects, while the
 * other three subclasses carry only Int ids.
 */
package com.telnetro.nativebridge.message.readingsystemengine

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import com.telnetro.nativebridge.message.NativeBridgeMessage
import com.telnetro.nativebridge.message.required
import com.telnetro.nativebridge.message.requiredObject
import com.telnetro.nativebridge.message.writeNested
import java.io.IOException

/**
 * Notifications the app sends to the reading system engine.
 * serialize writes fields only, after the base's "type".
 */
sealed class ReadingSystemEngineOutgoingNotification(type: String) : NativeBridgeMessage(type) {
    /**
     * Adds nothing to the base. Subclasses still call it first, so the type field precedes their
     * own fields.
     */
    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
    }

    class Configuration(val enableDebugLogging: Boolean, val locale: String?, val licenseOptions: ReadingSystemEngineLicenseOptions, val enableExperimentalFeatures: Boolean, val webClientOptions: WebClientOptions) :
        ReadingSystemEngineOutgoingNotification("IReadingSystemEngineConfigurationNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("enableDebugLogging")
            generator.writeBoolean(enableDebugLogging)
            // A null locale writes no field rather than a JSON null. parse reads {"locale":"de"}
            // as "de", and reads both {} and {"locale":null} as null, so either shape round-trips
            // to null.
            if (locale != null) {
                generator.writeFieldName("locale")
                generator.writeString(locale)
            }
            // Each options object goes out as a named sub-object through writeNested, whose block
            // writes that object's fields; the field order here is the output order.
            generator.writeNested("licenseOptions") { licenseOptions.serialize(generator) }
            generator.writeFieldName("enableExperimentalFeatures")
            generator.writeBoolean(enableExperimentalFeatures)
            generator.writeNested("webClientOptions") { webClientOptions.serialize(generator) }
        }

        companion object {
            /**
             * Arguments are positional. enableDebugLogging and enableExperimentalFeatures are both
             * Boolean, so a reordered constructor would swap them silently.
             */
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = Configuration(
                node.required("enableDebugLogging", "Configuration").asBoolean(),
                node.get("locale")?.takeUnless { it.isNull }?.asText(),
                ReadingSystemEngineLicenseOptions.parse(node.requiredObject("licenseOptions", "Configuration", "ReadingSystemEngineLicenseOptions")),
                node.required("enableExperimentalFeatures", "Configuration").asBoolean(),
                WebClientOptions.parse(node.requiredObject("webClientOptions", "Configuration", "WebClientOptions")),
            )
        }
    }

    /**
     * playerId and timelineId are both Int, so parse's positional arguments must follow the
     * constructor, or the two values swap without any error.
     */
    class CreateSyncMediaPlayer(val playerId: Int, val timelineId: Int) :
        ReadingSystemEngineOutgoingNotification("IReadingSystemEngineCreateSyncMediaPlayerNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(playerId)
            generator.writeFieldName("timelineId")
            generator.writeNumber(timelineId)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = CreateSyncMediaPlayer(
                node.required("playerId", "CreateSyncMediaPlayer").asInt(),
                node.required("timelineId", "CreateSyncMediaPlayer").asInt(),
            )
        }
    }

    /**
     * Output is the base fields plus playerId alone; parse needs only that field.
     */
    class DestroySyncMediaPlayer(val playerId: Int) :
        ReadingSystemEngineOutgoingNotification("IReadingSystemEngineDestroySyncMediaPlayerNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("playerId")
            generator.writeNumber(playerId)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = DestroySyncMediaPlayer(
                node.required("playerId", "DestroySyncMediaPlayer").asInt(),
            )
        }
    }

    /**
     * Same shape as DestroySyncMediaPlayer, but under publicationId and its own type name.
     */
    class UnloadPublication(val publicationId: Int) :
        ReadingSystemEngineOutgoingNotification("IReadingSystemEngineUnloadPublicationNotification") {
        override fun serialize(generator: JsonGenerator) {
            super.serialize(generator)
            generator.writeFieldName("publicationId")
            generator.writeNumber(publicationId)
        }

        companion object {
            @Throws(IOException::class)
            fun parse(node: ObjectNode) = UnloadPublication(
                node.required("publicationId", "UnloadPublication").asInt(),
            )
        }
    }
}
