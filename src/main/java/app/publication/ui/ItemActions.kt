package app.publication.ui

import publication.PublicationItem

/*
 * The actions a book's item in the library list hands to its callback, each for its book.
 */

data class MarkFinishedAction(val publicationItem: PublicationItem)

data class MarkUnreadAction(val publicationItem: PublicationItem)

data class ShowDetailsAction(val publicationItem: PublicationItem)

data class DeleteItemAction(val publicationItem: PublicationItem)

data class ShareItemAction(val publicationItem: PublicationItem)

data class RemoveFromLibraryAction(val publicationItem: PublicationItem)

data class OpenItemAction(val publicationItem: PublicationItem)

data class ItemInfoAction(val publicationItem: PublicationItem)
