package app.ui3

import app.audio.publication.NavigationItem
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem

/** This item and everything under it as audio-publication table-of-contents entries of [hashSignature]. */
internal fun ReaderPublicationNavigationItem.toTocEntry(hashSignature: String): NavigationItem =
    NavigationItem(
        children.mapTo(ArrayList()) { it.toTocEntry(hashSignature) },
        href,
        id,
        textContent,
        locator,
        isTargetingReaderDocumentInSpine,
        parentId,
        hashSignature,
    )
