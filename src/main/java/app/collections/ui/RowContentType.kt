package app.collections.ui

import app.publication.util.MenuIcon

/** Content type of an icon tile in the first row of the icon picker. */
data class FirstRowContentType(val icon: MenuIcon)

/** Content type of an icon tile in the second row of the icon picker. */
data class SecondRowContentType(val icon: MenuIcon)
