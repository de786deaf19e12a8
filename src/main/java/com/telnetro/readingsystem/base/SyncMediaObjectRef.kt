package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import java.io.IOException

/**
 * What a sync media segment plays or shows; [type] picks the subclass on the wire.
 */
abstract class SyncMediaObjectRef(val type: SyncMediaObjectRefType) {
    /**
     * Writes the fields only; the caller opens and closes the object.
     */
    @Throws(IOException::class)
    open fun serialize(generator: JsonGenerator) {
        generator.writeFieldName("type")
        type.serialize(generator)
    }
}
