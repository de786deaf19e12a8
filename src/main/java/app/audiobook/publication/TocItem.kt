/*
 * Holds one table-of-contents entry: its title text, raw href, page number, index of the matching
 * audio document and nested entries. Children must exist before their parent, because the
 * constructor sets their parentId.
 */
package app.audiobook.publication

import app.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem

internal class TocItem(
  val spineIndex: Int?,
  val pageNumber: Int,
  public override val children: List<TocItem>,
  locatorHref: String?,
  public override val id: Int,
  public override val textContent: String,
  val publicationHashSignature: String,
) : ReaderPublicationNavigationItem {
  public override val href: String? = locatorHref

  override var parentId: Int? = null

  /**
   * True only when TocBuilder matched the link to an entry in audioDocuments.
   */
  override val isTargetingReaderDocumentInSpine: Boolean =
    spineIndex != null

  override val locator: SimpleLocatorData? =
    null

  init {
    // Assign parentIds for all children
    for (child in children) {
      child.parentId = id
    }
  }
}
