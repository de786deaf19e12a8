/*
 * A named collection entry with its own icon, ordered by icon id.
 */
package publication

import app.publication.util.MenuIcon

/**
 * The JvmName renames keep the property getters from clashing with the getMenuIcon and getName
 * overrides.
 */
data class CollectionItem(
    @get:JvmName("menuIconValue") val menuIcon: MenuIcon,
    @get:JvmName("nameValue") val name: String,
    val idCollection: String
) : CollectionEntry {
    override fun getMenuIcon(): MenuIcon = menuIcon

    override fun getName(): String = name

    override fun compareTo(other: CollectionEntry): Int = compareByMenuIcon(other)
}
