package com.telnetro.readingsystem.base

/**
 * A navigation item that refers to a location, with its collection and the spine index of the
 * document it points into.
 */
data class ReaderPublicationNavigationItemReference(
    val readerDocumentIndexInSpine: Int,
    val navigationItem: ReaderPublicationNavigationItem,
    val collection: ReaderPublicationNavigationCollection,
)
