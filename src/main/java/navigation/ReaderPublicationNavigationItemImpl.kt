package navigation

import app.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import com.telnetro.readingsystem.base.WebClientReaderPublicationNavigationItemData

/**
 * A navigation item created by the reading system for the publication [readerPublicationId];
 * only such items can be sent back to the engine.
 */
class ReaderPublicationNavigationItemImpl(
    val navigationItemData: WebClientReaderPublicationNavigationItemData,
    val readerPublicationId: Int,
) : ReaderPublicationNavigationItem {
    override val children: List<ReaderPublicationNavigationItemImpl> =
        navigationItemData.children.map { ReaderPublicationNavigationItemImpl(it, readerPublicationId) }
    override val href: String? get() = navigationItemData.href
    override val id: Int get() = navigationItemData.id
    override val textContent: String get() = navigationItemData.textContent
    override val locator: SimpleLocatorData? get() = navigationItemData.locator
    override val isTargetingReaderDocumentInSpine: Boolean get() = navigationItemData.isTargetingReaderDocumentInSpine
    override val parentId: Int? get() = navigationItemData.parentId

    /**
     * The id the engine knows this item by.
     */
    val navigationItemId: Int get() = navigationItemData.id
}
