package publication

import app.publication.util.MenuIcon

data class CollectionItem(
    override val menuIcon: MenuIcon,
    override val name: String,
    val idCollection: String
) : CollectionEntry {
    /**
     * Ordered by icon id alone, so entries that share an icon compare as 0.
     */
    override fun compareTo(other: CollectionEntry): Int = compareByMenuIcon(other)
}
