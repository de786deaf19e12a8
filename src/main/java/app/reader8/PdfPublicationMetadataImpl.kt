/*
 * Adapts a PageListState to PdfPublicationMetadata by casting its lists: all comes from allItems,
 * and identifiers, languages and titles from the first, second and third lists that AppHelpers
 * picks.
 */
package app.reader8

import app.json.publication.PublicationMetadataItem
import app.state.PageListState
import app.ui3.AppHelpers
import com.telnetro.readingsystem.base.PdfPublicationMetadata

@Suppress("UNCHECKED_CAST")
class PdfPublicationMetadataImpl(pdfPublicationMetadataData: PageListState): PdfPublicationMetadata  {
    override val titles: List<PublicationMetadataItem>
    override val languages: List<PublicationMetadataItem>
    override val identifiers: List<PublicationMetadataItem>
    override val all: List<PublicationMetadataItem>

    init {

        // The cast checks only that allItems is an ArrayList and throws ClassCastException
        // otherwise; element types are not checked.
        all = pdfPublicationMetadataData.allItems as ArrayList<PublicationMetadataItem>

        identifiers = AppHelpers.pickFromFirstList(pdfPublicationMetadataData) as List<PublicationMetadataItem>
        languages = AppHelpers.pickFromSecondList(pdfPublicationMetadataData) as List<PublicationMetadataItem>
        titles = AppHelpers.pickFromThirdList(pdfPublicationMetadataData) as List<PublicationMetadataItem>
    }
}
