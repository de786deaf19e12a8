package publication

import app.publication.util.MenuIcon
import com.evderio.reader.app.R

/**
 * The "All e-books" entry of the collection menu: selected, it filters no book out.
 */
data object CollectionAddItem : CollectionEntry {
    @get:JvmName("menuIconValue") val menuIcon: MenuIcon = MenuIcon(0, R.drawable.ic_book_collection_24, 0)
    @get:JvmName("nameValue") val name: String = ""
    override fun getMenuIcon(): MenuIcon = menuIcon
    override fun getName(): String = name
    override val nameResId: Int = R.string.collection_all_ebooks

    override fun compareTo(other: CollectionEntry): Int = compareByMenuIcon(other)
}

/**
 * The "Manage collections" entry of the collection menu: it opens the management sheet and is
 * never selected.
 */
data object CollectionRemoveItem : CollectionEntry {
    @get:JvmName("menuIconValue") val menuIcon: MenuIcon = MenuIcon(0, R.drawable.ic_edit_16, 0)
    @get:JvmName("nameValue") val name: String = ""
    override fun getMenuIcon(): MenuIcon = menuIcon
    override fun getName(): String = name
    override val nameResId: Int = R.string.collection_manage_collections_menu

    override fun compareTo(other: CollectionEntry): Int = compareByMenuIcon(other)
}
