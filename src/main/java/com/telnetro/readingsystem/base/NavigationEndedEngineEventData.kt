/*
 * Carries the action of a finished navigation event and converts it to and from JSON with Jackson.
 * serialize adds navigationAction after the base fields, inside an object opened by the caller.
 * parse requires type and navigationAction, and uses NAVIGATION_ENDED_ENGINE_EVENT when the
 * objectType key is absent.
 */
package com.telnetro.readingsystem.base

import com.fasterxml.jackson.core.JsonGenerator
import com.fasterxml.jackson.databind.node.ObjectNode
import java.io.IOException

class NavigationEndedEngineEventData(
    objectType: EngineEventDataObjectType = EngineEventDataObjectType.NAVIGATION_ENDED_ENGINE_EVENT,
    type: EngineEventDataType,
    val navigationAction: NavigationAction
) : ReaderViewEngineEventData(objectType, type) {


    /**
     * @throws IOException
     */
    override fun serialize(generator: JsonGenerator) {
        super.serialize(generator)
        generator.writeFieldName("navigationAction")
        // The action is written with no surrounding braces and parsed from the raw node without an
        // object check, so NavigationAction handles its own JSON shape in both directions.
        this.navigationAction.serialize(generator)
    }


    companion object {
        /**
         * @throws IOException
         */
        fun parse(node: ObjectNode): NavigationEndedEngineEventData {
            val objectTypeNode = node.get("objectType")
            val objectType = if (objectTypeNode != null) {
                EngineEventDataObjectType.parse(objectTypeNode)
            } else {
                EngineEventDataObjectType.NAVIGATION_ENDED_ENGINE_EVENT
            }
            val typeNode = node.get("type")
            if (typeNode == null) {
                throw IOException("JsonParser: Property missing when parsing NavigationEndedEngineEventData: 'type'")
            }
            val type = EngineEventDataType.parse(typeNode)
            val navigationActionNode = node.get("navigationAction")
            if (navigationActionNode == null) {
                throw IOException("JsonParser: Property missing when parsing NavigationEndedEngineEventData: 'navigationAction'")
            }
            val navigationAction = NavigationAction.parse(navigationActionNode)
            return NavigationEndedEngineEventData(objectType, type, navigationAction)
        }
    }
}
