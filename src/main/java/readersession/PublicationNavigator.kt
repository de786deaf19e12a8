package readersession

import app.bridge2.ReaderPublicationChannel
import navigation.NavigationTree

/**
 * The navigation tree of the opened publication [publicationIndex], fetched once over the
 * reader's publication channel and kept in [cachedNavigation].
 */
class PublicationNavigator(val navigationSource: ReaderPublicationChannel, val publicationIndex: Int) {
    @Volatile
    var cachedNavigation: NavigationTree? = null
}
