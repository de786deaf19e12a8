package app.reader8

import app.state.PageListState
import app.ui3.AppHelpers
import com.telnetro.readingsystem.base.PdfPublicationMetadata

class PdfPublicationMetadataImpl(pdfPublicationMetadataData: PageListState): PdfPublicationMetadata  {
    private val titles: ArrayList<*>
    private val languages: ArrayList<*>
    private val identifiers: ArrayList<*>
    private val allMetadata: ArrayList<*>

    init {

        // Throws ClassCastException if allItems is not an ArrayList.
        allMetadata = pdfPublicationMetadataData.allItems as ArrayList<*>

        // Lists are picked once here; the getters return these same instances on every call.
        identifiers = AppHelpers.pickFromFirstList(pdfPublicationMetadataData)
        languages = AppHelpers.pickFromSecondList(pdfPublicationMetadataData)
        titles = AppHelpers.pickFromThirdList(pdfPublicationMetadataData)
    }

    override fun getIdentifiers(): ArrayList<*> {
        return identifiers
    }

    override fun getLanguages(): ArrayList<*> {
        return languages
    }

    override fun getTitles(): ArrayList<*> {
        return titles
    }

    override fun getAll(): ArrayList<*> {
        return allMetadata
    }
}
