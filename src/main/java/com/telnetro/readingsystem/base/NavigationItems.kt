package com.telnetro.readingsystem.base

/**
 * Every item of [navigation], nested ones included, by its id.
 */
fun buildNavigationItemsMap(navigation: ReaderPublicationNavigation): Map<Int, ReaderPublicationNavigationItem> {
    val items = HashMap<Int, ReaderPublicationNavigationItem>()
    fun add(item: ReaderPublicationNavigationItem) {
        items[item.id] = item
        item.children.forEach { add(it) }
    }
    navigation.navigationCollections.forEach { collection -> collection.children.forEach { add(it) } }
    return items
}
