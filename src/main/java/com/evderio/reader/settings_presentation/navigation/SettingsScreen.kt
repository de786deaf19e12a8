/*
 * Field-less serializable singleton for the settings screen, so it encodes with no properties.
 */
package com.evderio.reader.settings_presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
object SettingsScreen
