/*
 * Field-less serializable singleton for the accessibility screen, so it encodes with no
 * properties.
 */
package com.evderio.reader.settings_presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
object AccessibilityScreen
