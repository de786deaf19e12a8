/*
 * Field-less serializable singleton for the main screen, so it encodes with no properties.
 */
package com.evderio.reader.ui

import kotlinx.serialization.Serializable

@Serializable
object MainScreen
