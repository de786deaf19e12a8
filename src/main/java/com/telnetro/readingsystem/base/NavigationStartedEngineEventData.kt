/*
 * Parses a navigation-started event by reading the base engine event fields with
 * EngineEventData.parse and copying objectType and type into a new instance, because the payload
 * has no fields beyond them.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

/**
 * Navigation-started payload: the base engine event fields of a reader view event.
 */
public class NavigationStartedEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.ENGINE_EVENT,
    type: EngineEventDataType,
) : ReaderViewEngineEventData(objectType, type) {
    public companion object {
        @Throws(IOException::class)
        public fun parse(node: ObjectNode): NavigationStartedEngineEventData {
            val base = EngineEventData.parse(node)
            return NavigationStartedEngineEventData(base.objectType, base.type)
        }
    }
}
