/*
 * Models a keyboard event from the reader view as JSON-mapped data: parse builds an instance from
 * an ObjectNode, and serialize writes it back into an object the caller has already opened. Both
 * directions hand nested values to their own types' parse and serialize, and the superclass
 * handles objectType and type. Parse requires every key except objectType to be present. The
 * target key may carry an explicit JSON null, which serialize writes back so the key survives a
 * round trip.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class KeyboardEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.KEYBOARD_ENGINE_EVENT,
    type: EngineEventDataType,
    val code: String,
    val isComposing: Boolean,
    val key: String,
    @warnings.BetaApi
    val keyCode: Int,
    val location: Int,
    val modifiers: KeyboardModifierStates,
    val readerDocumentEventState: ReaderDocumentEventState,
    val repeated: Boolean,
    val target: EngineEventTargetData?,
    val userGenerated: Boolean,
) : ReaderViewEngineEventData(objectType, type) {
    companion object {
        @Throws(IOException::class)
        fun parse(node: ObjectNode): KeyboardEngineEventData {
            // A missing objectType is not an error: it defaults to KEYBOARD_ENGINE_EVENT, unlike
            // every other key here.
            val __objectType__ = node["objectType"]?.let { EngineEventDataObjectType.parse(it) } ?: EngineEventDataObjectType.KEYBOARD_ENGINE_EVENT
            val __type__ = node["type"]?.let { EngineEventDataType.parse(it) } ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'type'")
            // Only absence throws; a key that is present with a different JSON type is coerced by
            // Jackson's asText, asBoolean and asInt rules instead of rejected.
            val __code__ = node["code"]?.asText() ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'code'")
            val __isComposing__ = node["isComposing"]?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'isComposing'")
            val __key__ = node["key"]?.asText() ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'key'")
            val __keyCode__ = node["keyCode"]?.asInt() ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'keyCode'")
            val __location__ = node["location"]?.asInt() ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'location'")
            // The nested value is checked to be an ObjectNode before KeyboardModifierStates.parse
            // runs, since that parser reads named fields; an array or scalar here fails with the
            // actual node in the message.
            val __modifiers__ = node["modifiers"]?.let {
                if (it !is ObjectNode) {
                    throw IOException("JsonParser: Expected an object when parsing KeyboardModifierStates. Actual: $it")
                }
                KeyboardModifierStates.parse(it)
            } ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'modifiers'")
            val __readerDocumentEventState__ = node["readerDocumentEventState"]?.let { ReaderDocumentEventState.parse(it) } ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'readerDocumentEventState'")
            val __repeated__ = node["repeated"]?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'repeated'")
            // The key is required but may hold JSON null, which yields a null target, so an absent
            // key and a null value are treated differently.
            val __target__ = (node["target"] ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'target'")).let {
                if (it.isNull) {
                    null
                } else {
                    if (it !is ObjectNode) {
                        throw IOException("JsonParser: Expected an object when parsing EngineEventTargetData. Actual: $it")
                    }
                    // The "objectType" property selects the concrete subtype to parse.
                    when (val subtype = it["objectType"]?.asText()) {
                        "ENGINE_EVENT_TARGET" -> EngineEventTargetData.parse(it)
                        "SYNC_MEDIA_SEGMENT_TARGET" -> SyncMediaSegmentTargetData.parse(it)
                        else -> throw IOException("JsonParser: Unknown subtype value when parsing EngineEventTargetData: '" + subtype + '\'')
                    }
                }
            }
            val __userGenerated__ = node["userGenerated"]?.asBoolean() ?: throw IOException("JsonParser: Property missing when parsing KeyboardEngineEventData: 'userGenerated'")

            return KeyboardEngineEventData(
                objectType = __objectType__,
                type = __type__,
                code = __code__,
                isComposing = __isComposing__,
                key = __key__,
                keyCode = __keyCode__,
                location = __location__,
                modifiers = __modifiers__,
                readerDocumentEventState = __readerDocumentEventState__,
                repeated = __repeated__,
                target = __target__,
                userGenerated = __userGenerated__,
            )
        }
    }

    @Throws(IOException::class)
    override fun serialize(generator: JsonGenerator) {
        // The superclass writes its own fields first, so this output continues the same open
        // object.
        super.serialize(generator)
        generator.writeFieldName("code")
        generator.writeString(code)
        generator.writeFieldName("isComposing")
        generator.writeBoolean(isComposing)
        generator.writeFieldName("key")
        generator.writeString(key)
        generator.writeFieldName("keyCode")
        generator.writeNumber(keyCode)
        generator.writeFieldName("location")
        generator.writeNumber(location)
        // KeyboardModifierStates.serialize writes bare fields, so the braces are opened and closed
        // here around it.
        generator.writeFieldName("modifiers")
        generator.writeStartObject()
        modifiers.serialize(generator)
        generator.writeEndObject()
        // Unlike modifiers and target, this value is written with no wrapping object; its own
        // serialize writes the value.
        generator.writeFieldName("readerDocumentEventState")
        readerDocumentEventState.serialize(generator)
        generator.writeFieldName("repeated")
        generator.writeBoolean(repeated)
        // A null target is written as an explicit null field rather than omitted, because parse
        // rejects a missing target key.
        if (target != null) {
            generator.writeFieldName("target")
            generator.writeStartObject()
            target.serialize(generator)
            generator.writeEndObject()
        } else {
            generator.writeNullField("target")
        }
        generator.writeFieldName("userGenerated")
        generator.writeBoolean(userGenerated)
    }
}
