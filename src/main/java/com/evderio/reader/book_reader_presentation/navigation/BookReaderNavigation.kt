/*
 * Serializable navigation destination that carries one hashFile string for the book reader.
 */
package com.evderio.reader.book_reader_presentation.navigation

import kotlinx.serialization.Serializable

@Serializable
data class BookReaderNavigation(
    val hashFile: String,
)
