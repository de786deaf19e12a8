package app.ui3

import app.collections.model.UserCollection
import app.ui.ColorRef
import publication.CollectionItem
import publication.menuIcons

/** The colour that a stored "#AARRGGBB" text names, packed as a Compose colour; null when it names none. */
fun parseColor(text: String?): Long? = ColorRef.parse(text)

/** The collection as a menu entry; an icon id outside the icon list shows the first icon. */
fun UserCollection.toCollectionItem(): CollectionItem =
    CollectionItem(
        menuIcon = menuIcons.firstOrNull { it.iconId == iconId } ?: menuIcons.first(),
        name = name,
        idCollection = id,
    )
