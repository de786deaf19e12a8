/*
 * Exposes the entries and heading found by parseNavigationCollection as a navigation collection
 * whose index is always 0.
 */
package app.audiobook.publication

import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.base.ReaderPublicationNavigationCollection

internal class TocCollection(
  override val children: List<TocItem>,
  override val title: String?,
  override val type: NavigationCollectionType,
  publicationHashSignature: String,
) : ReaderPublicationNavigationCollection {
  override val index: Int
    get() = 0
}
