package com.evderio.reader.book_reader_presentation.reader.domain

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

/**
 * Each selector is encoded polymorphically, so every concrete type used must be registered in the
 * serializers module.
 */
@Serializable
data class ReaderPosition(
    val sourceUrl: String,
    val selectors: List<@Polymorphic Any>
)
