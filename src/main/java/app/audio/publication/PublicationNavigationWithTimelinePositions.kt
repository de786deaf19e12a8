package app.audio.publication

import app.navigation.NavigationData
import com.telnetro.readingsystem.base.NavigationCollectionType

/**
 * The timeline positions of the navigation items, grouped by collection type; each list keeps the
 * order of the engine's response.
 */
data class PublicationNavigationWithTimelinePositions(
    val publicationNavigation: NavigationData,
    val navItemTimelinePositionMappings: Map<NavigationCollectionType, List<ReaderPublicationNavigationItemTimelinePosition>>
)
