/*
 * Serves a publication's collections and looks up items by numeric id. buildNavigationItemsMap
 * builds the id map from this object as the field initializer runs, after collections is set, and
 * the map is never rebuilt.
 */
package app.audio.publication

import com.telnetro.readingsystem.base.ReaderPublicationNavigation
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.base.buildNavigationItemsMap

internal class PublicationNavigation(
    private val publicationHashSignature: String,
    private val collections: ArrayList<NavigationCollection>
) : ReaderPublicationNavigation {
    private val itemsById = buildNavigationItemsMap(this)

    override fun getNavigationCollections(): List<NavigationCollection> {
        return collections
    }

    override fun getNavigationItemById(id: Int): ReaderPublicationNavigationItem? {
        return itemsById[id]
    }
}
