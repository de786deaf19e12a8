/*
 * Wraps a web client's navigation data for one publication and indexes every item by id.
 * fromNavigationData wraps each top-level item, and each item's constructor wraps its children
 * with the same publication id. The constructor then walks all collections to fill itemsById,
 * which getNavigationItemById reads.
 */
package navigation

import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.base.ReaderPublicationNavigation
import com.telnetro.readingsystem.base.ReaderPublicationNavigationCollection
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.base.WebClientReaderPublicationNavigationData

/**
 * The navigation of one reader publication, built from what the web client sends. Its items
 * remember the publication they came from, so the engine can be asked about them again.
 */
class NavigationTree(
    val collections: List<Collection>,
) : ReaderPublicationNavigation {
    class Collection(
        override val children: List<ReaderPublicationNavigationItemImpl>,
        override val index: Int,
        override val title: String?,
        override val type: NavigationCollectionType,
    ) : ReaderPublicationNavigationCollection

    /**
     * Every item, nested ones included, by its id.
     */
    val itemsById: Map<Int, ReaderPublicationNavigationItemImpl> = HashMap<Int, ReaderPublicationNavigationItemImpl>().also { map ->
        fun add(item: ReaderPublicationNavigationItemImpl) {
            // Visits a parent before its children. A later item with the same id replaces an
            // earlier one, so for ids 1, 2 and again 1, the map holds the second item with id 1.
            map[item.id] = item
            item.children.forEach { add(it) }
        }
        // Collections themselves are not entered; only their items and those items' descendants
        // are.
        collections.forEach { collection -> collection.children.forEach { add(it) } }
    }

    override fun getNavigationCollections(): List<Collection> = collections

    /**
     * Null for any id that is not in the map.
     */
    override fun getNavigationItemById(id: Int): ReaderPublicationNavigationItem? = itemsById[id]

    companion object {
        @JvmStatic
        fun fromNavigationData(data: WebClientReaderPublicationNavigationData, readerPublicationId: Int): NavigationTree =
            NavigationTree(
                data.collections.map { collection ->
                    Collection(
                        collection.children.map { ReaderPublicationNavigationItemImpl(it, readerPublicationId) },
                        collection.index,
                        collection.title,
                        collection.type,
                    )
                }
            )
    }
}
