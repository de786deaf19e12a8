package navigation

/*
 * Names under which the code refers to the navigation item and tree of a reader publication, and
 * to the AndroidX Navigation classes.
 */
typealias ContentLocationItem = ReaderPublicationNavigationItemImpl
typealias NavigationData = NavigationTree
typealias NavBackStackEntry = androidx.navigation.NavBackStackEntry
typealias NavDestination = androidx.navigation.NavDestination
typealias NavOptions = androidx.navigation.NavOptions
typealias Navigator<D> = androidx.navigation.Navigator<D>
