/*
 * Open base class for reader view events. parse reads the shared fields through
 * EngineEventData.parse and rebuilds them as this class, and the navigation-started event parses
 * the same way.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * An engine event that comes from a reader view.
 */
public open class ReaderViewEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.ENGINE_EVENT,
    type: EngineEventDataType,
) : EngineEventData(objectType, type) {
    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): ReaderViewEngineEventData {
            val base = EngineEventData.parse(node)
            return ReaderViewEngineEventData(base.objectType, base.type)
        }
    }
}
