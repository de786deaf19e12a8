/*
 * Describes an AUDIO-typed synchronized-media reference with an object index, a start time in
 * milliseconds and an optional end time. parse requires all three keys, and only endMs may be JSON
 * null. serialize writes the fields after the base fields and writes an explicit null when there
 * is no end time.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * The constructor fixes the subtype to AUDIO, so unlike the event classes this class reads no
 * objectType from the JSON.
 */
class SyncMediaAudioRef constructor(
    val endMs: Int?,
    val objectIndex: Int,
    val startMs: Int
) : SyncMediaObjectRef(SyncMediaObjectRefType.AUDIO) {

    companion object {
        fun parse(data: ObjectNode): SyncMediaAudioRef {
            val endMsValue = data["endMs"] ?: throw IOException("JsonParser: Property missing when parsing SyncMediaAudioRef: 'endMs'")
            // endMs must be present as a key, but null maps to no end time; for example, {"endMs":
            // null, "objectIndex": 2, "startMs": 1500} parses with endMs null.
            val endMs = if (endMsValue.isNull) {
                null
            } else {
                endMsValue.asInt()
            }

            val objectIndexValue = data["objectIndex"] ?: throw IOException("JsonParser: Property missing when parsing SyncMediaAudioRef: 'objectIndex'")
            val objectIndex = objectIndexValue.asInt()

            val startMsValue = data["startMs"] ?: throw IOException("JsonParser: Property missing when parsing SyncMediaAudioRef: 'startMs'")
            val startMs = startMsValue.asInt()

            return SyncMediaAudioRef(
                endMs = endMs,
                objectIndex = objectIndex,
                startMs = startMs
            )
        }
    }

    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)

        if (endMs != null) {
            generator.writeFieldName("endMs")
            generator.writeNumber(endMs)
        } else {
            generator.writeNullField("endMs")
        }

        generator.writeFieldName("objectIndex")
        generator.writeNumber(objectIndex)

        generator.writeFieldName("startMs")
        generator.writeNumber(startMs)
    }

}
