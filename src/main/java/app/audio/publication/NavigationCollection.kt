/*
 * A plain ReaderPublicationNavigationCollection built by AudioEpubPublication, holding one
 * collection's top-level items, index, title and type.
 */
package app.audio.publication

import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.base.ReaderPublicationNavigationCollection

internal class NavigationCollection(
    override val children: ArrayList<NavigationItem>,
    override val index: Int,
    override val title: String?,
    override val type: NavigationCollectionType,
    publicationHashSignature: String
) : ReaderPublicationNavigationCollection
