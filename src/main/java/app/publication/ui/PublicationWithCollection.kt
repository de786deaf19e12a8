/*
 * Pairs a publication with a selected collection as a WaitContinuation, which the sheet sends for
 * collection removal.
 */
package app.publication.ui

import publication.CollectionItem
import publication.PublicationItem

class PublicationWithCollection(
    publicationItem: PublicationItem,
    val selectedCollection: CollectionItem
) : WaitContinuation(publicationItem)
