package com.evderio.reader.book_reader_presentation.reader.domain

import kotlinx.serialization.Serializable

/**
 * A reading position as file_state stores it: the locator's source and its selectors, the same JSON that a
 * SimpleLocatorData writes.
 */
@Serializable
data class ReaderPosition(
    val sourceUrl: String,
    val selectors: List<String>
)
