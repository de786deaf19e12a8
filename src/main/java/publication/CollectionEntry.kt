/*
 * A menu entry whose default ordering follows its menu icon's iconId; a nameResId of 0 means no
 * string resource.
 */
package publication

import app.publication.util.MenuItem

interface CollectionEntry : Comparable<CollectionEntry>, MenuItem {
    val nameResId: Int
        get() = 0

    fun compareByMenuIcon(other: CollectionEntry): Int = menuIcon.iconId.compareTo(other.menuIcon.iconId)
}
