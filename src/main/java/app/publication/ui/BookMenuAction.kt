package app.publication.ui

import publication.PublicationItem

/**
 * What the user chose in a book's menu, for the book it was chosen on.
 */
sealed class BookMenuAction(val publicationItem: PublicationItem)

/** The menu action, under the name the remove-from-collection action extends. */
typealias WaitContinuation = BookMenuAction

/** Start, resume or read the book again. */
class ReadBookAction(publicationItem: PublicationItem) : BookMenuAction(publicationItem)

/** Open the book, downloading it first when it is not on the device. */
class OpenBookAction(publicationItem: PublicationItem) : BookMenuAction(publicationItem)

/** Mark the book as read. */
class MarkAsReadAction(publicationItem: PublicationItem) : BookMenuAction(publicationItem)

/** Pick a collection to add the book to. */
class AddToCollectionAction(publicationItem: PublicationItem) : BookMenuAction(publicationItem)

/** Download the book. */
class DownloadBookAction(publicationItem: PublicationItem) : BookMenuAction(publicationItem)

/** Delete the downloaded book. */
class DeleteBookAction(publicationItem: PublicationItem) : BookMenuAction(publicationItem)

/** Show the formats the book can be downloaded in. */
class ShowFormatsAction(publicationItem: PublicationItem) : BookMenuAction(publicationItem)

/** Leave the book's menu. */
class BackAction(publicationItem: PublicationItem) : BookMenuAction(publicationItem)

/** The menu actions under the names the actions sheet gives them. */
typealias OpenPublication = ReadBookAction
typealias MarkAsFinished = MarkAsReadAction
typealias AddToCollection = AddToCollectionAction

/** Download offered while no download can start: the download action tells why. */
typealias DownloadUnavailable = DownloadBookAction
