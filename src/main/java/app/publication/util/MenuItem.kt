package app.publication.util

/** A menu item with a name and a MenuIcon, under the name its Kotlin callers use. */
typealias MenuItem = MenuItem2
