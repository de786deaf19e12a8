/*
 * Serializable object with no fields, so its type alone identifies this navigation destination.
 */
package com.evderio.reader.library_presentation.search.navigation

import kotlinx.serialization.Serializable

@Serializable
object SearchScreen
