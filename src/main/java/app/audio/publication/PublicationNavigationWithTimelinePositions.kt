package app.audio.publication

import app.navigation.NavigationData

/**
 * The LinkedHashMap iterates item ids in the order they were inserted.
 */
data class PublicationNavigationWithTimelinePositions(
    val publicationNavigation: NavigationData,
    val navItemTimelinePositionMappings: LinkedHashMap<Int, ReaderPublicationNavigationItemTimelinePosition>
)
