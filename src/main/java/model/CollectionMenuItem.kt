package model

import app.publication.util.MenuIcon

/** An entry of the collections menu. */
sealed class CollectionMenuItem {
    abstract val name: String
    abstract val icon: MenuIcon

    /** A user collection, with the icon chosen for it. */
    data class CollectionItem(
        override val name: String,
        override val icon: MenuIcon,
    ) : CollectionMenuItem()
}

/** The icons that a collection may take, in the order the icon picker shows them. */
val collectionIcons: List<MenuIcon> = publication.menuIcons

/** The name a menu entry shows. */
fun collectionItemName(item: CollectionMenuItem): String = item.name
