package model

import app.publication.util.MenuIcon
import app.publication.util.MenuItem2

/** An entry of the collections menu: a menu item (its name and icon), as the collection sheets list them. */
sealed class CollectionMenuItem : MenuItem2 {
    abstract val icon: MenuIcon

    override fun getMenuIcon(): MenuIcon = icon

    /** A user collection, with the icon chosen for it. */
    data class CollectionItem(
        @get:JvmName("nameValue") val name: String,
        override val icon: MenuIcon,
    ) : CollectionMenuItem() {
        override fun getName(): String = name
    }
}

/** The icons that a collection may take, in the order the icon picker shows them. */
val collectionIcons: List<MenuIcon> = publication.menuIcons

/** The name a menu entry shows. */
fun collectionItemName(item: CollectionMenuItem): String = item.getName()
