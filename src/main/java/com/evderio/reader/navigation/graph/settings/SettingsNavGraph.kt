/*
 * Declares a serializable singleton with no state for kotlinx.serialization to encode by type.
 */
package com.evderio.reader.navigation.graph.settings

import kotlinx.serialization.Serializable

@Serializable
object SettingsNavGraph
