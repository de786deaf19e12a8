/*
 * One node of the navigation tree, with its own children list, target href and locator, numeric id
 * and parent id; the hash signature stays private.
 */
package app.audio.publication

import app.locator.SimpleLocatorData
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem

internal class NavigationItem(
    override val children: ArrayList<NavigationItem>,
    override val href: String?,
    override val id: Int,
    override val textContent: String,
    override val locator: SimpleLocatorData?,
    override val isTargetingReaderDocumentInSpine: Boolean,
    override val parentId: Int?,
    private val publicationHashSignature: String
) : ReaderPublicationNavigationItem
