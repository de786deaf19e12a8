package menu

/** A menu entry with a name and an icon, as the menu rows and chips show it. */
typealias SelectableMenuItem = app.publication.util.MenuItem2

/** A menu entry with a name and an icon, under the name the collection sheets use. */
typealias MenuItem = app.publication.util.MenuItem2
