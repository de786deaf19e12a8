package com.evderio.reader.book_reader_presentation.reader.domain

/** The reader's highlight item, under the name its callers in this package use. */
typealias HighlightItem = app.reader6.HighlightItem
