/*
 * Adapts a ZipSource into EpubPublicationMetadata by reading its unique identifier and full item
 * list when the object is built. The identifier, language and title lists come from AppHelpers,
 * with unchecked casts.
 */
package app.reader8

import app.json.publication.PublicationMetadataItem
import app.ui3.AppHelpers
import app.zip.ZipSource
import com.telnetro.readingsystem.base.EpubPublicationMetadata

@Suppress("UNCHECKED_CAST")
class EpubPublicationMetadataImpl(
    epubPublicationMetadataData: ZipSource
) : EpubPublicationMetadata {
    override var uniqueIdentifier: PublicationMetadataItem? =
        epubPublicationMetadataData.uniqueIdentifier
    /**
     * Only the ArrayList part of this cast is checked at run time and element types are not, so a
     * value that is not an ArrayList throws ClassCastException when the object is built.
     */
    override val all: ArrayList<PublicationMetadataItem> =
        epubPublicationMetadataData.all as ArrayList<PublicationMetadataItem>

    /**
     * These three are evaluated once, when the object is built, not on each read.
     */
    override val identifiers = AppHelpers.pickFromFirstList(epubPublicationMetadataData) as List<PublicationMetadataItem>
    override val languages = AppHelpers.pickFromSecondList(epubPublicationMetadataData) as List<PublicationMetadataItem>
    override val titles = AppHelpers.pickFromThirdList(epubPublicationMetadataData) as List<PublicationMetadataItem>
}
