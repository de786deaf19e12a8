package app.collections.mapper

import app.collection3.UserCollectionEntity
import publication.CollectionItem
import publication.menuIcons

/** The stored collection as a menu entry; an icon id outside the icon list shows the first icon. */
fun UserCollectionEntity.toCollectionItem(): CollectionItem =
    CollectionItem(
        menuIcon = menuIcons.firstOrNull { it.iconId == iconId } ?: menuIcons.first(),
        name = name,
        idCollection = id,
    )
