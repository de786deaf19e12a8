package app.audiobook.publication

import com.telnetro.readingsystem.base.ReaderPublicationNavigation
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.base.buildNavigationItemsMap

/** The navigation of an audiobook: its TOC collections, for the publication with [publicationHashSignature]. */
internal class PublicationNavigation(
    private val tocNavigation: List<TocCollection>,
    hashSignature: String,
) : ReaderPublicationNavigation {
    val publicationHashSignature: String = hashSignature

    /** Built once at construction; getNavigationItemById only reads this map. */
    private val itemsById = buildNavigationItemsMap(this)

    override fun getNavigationCollections(): List<TocCollection> = tocNavigation

    override fun getNavigationItemById(id: Int): ReaderPublicationNavigationItem? = itemsById[id]
}
