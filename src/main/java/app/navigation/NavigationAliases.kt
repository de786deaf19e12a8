package app.navigation

/*
 * Names under which the code refers to the navigation item and tree of a reader publication.
 */
typealias ContentLocationItem = navigation.ReaderPublicationNavigationItemImpl
typealias NavigationData = navigation.NavigationTree

/** The reader's back action, run when the reader asks to go back. */
typealias BackAction = () -> Unit
