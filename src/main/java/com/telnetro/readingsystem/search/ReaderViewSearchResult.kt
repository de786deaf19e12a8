package com.telnetro.readingsystem.search

/**
 * The results of a reader view search agent's query, as the agent hands them to its results
 * listeners.
 */
public class ReaderViewSearchResult(private val items: List<ReaderViewSearchResultItem>) {
    /** The results in reading order: by the spine index of their document, then as found in it. */
    public fun getAllResultsSorted(): List<ReaderViewSearchResultItem> = items.sortedBy { it.readerDocumentIndexInSpine }
}

/**
 * One match: its [text], where it stands in its element ([locators]) and the element that holds
 * it ([readAloudElementRef]), whose range the engine creates by the element's CFI.
 */
public data class ReaderViewSearchResultItem(
    val text: String,
    val readerDocumentIndexInSpine: Int,
    val locators: ReaderViewSearchResultLocators,
    val readAloudElementRef: ReadAloudElementRef?,
)

/** The match's offsets in its element's text, and the fragment that names the selection. */
public data class ReaderViewSearchResultLocators(val selectionCFI: CfiRange, val selectionFragment: String)

public data class CfiRange(val start: CfiPoint, val end: CfiPoint)

public data class CfiPoint(val offset: Int)

/** The CFIs of the start and the end of an element. */
public data class ReadAloudElementRef(val cfiStart: String, val cfiEnd: String)
