/*
 * Serialises a loaded publication to JSON through Jackson's streaming JsonGenerator. Both Epub and
 * Pdf first call writeCommon for the layout, the hash, the reading preferences and the spine
 * array. They then write a "metadata" object, whose fields start with the "all" array and three
 * index arrays from writeMetadataIndexes; Epub also writes the cover URL and the unique
 * identifier. Only name and value pairs go into the object the caller has open. Every nested
 * object or array is opened and closed here, so each start call must keep its matching end call.
 */
package publication

import app.json.epub.EpubPublicationData
import app.json.publication.ContentDocumentData
import app.json.publication.ContentLayout
import app.json.publication.PageProgressionDirection
import app.json.publication.PreferredFlowMode
import app.json.publication.PreferredOrientation
import app.json.publication.PreferredSyntheticSpreadBehavior
import app.json.publication.PublicationMetadataItem
import app.state.PdfPublicationMetadataData
import com.fasterxml.jackson.core.JsonGenerator
import java.io.IOException

/**
 * A publication as the reading engine describes it once loaded: an [Epub] or a [Pdf].
 * writeJson writes the fields only; the caller opens and closes the enclosing object.
 */
sealed class PublicationData {
    /**
     * Must be called with the generator inside an open object. Jackson rejects a field name
     * written anywhere else with a JsonGenerationException, which is an IOException.
     */
    @Throws(IOException::class)
    abstract fun writeJson(generator: JsonGenerator)

    /** A loaded EPUB. */
    class Epub(val data: EpubPublicationData) : PublicationData() {
        override fun writeJson(generator: JsonGenerator) {
            // Common fields come first, so both kinds share the same leading key order.
            writeCommon(
                generator, data.defaultLayout, data.hashSignature, data.pageProgressionDirection, data.preferredFlowMode,
                data.preferredOrientation, data.preferredSyntheticSpreadBehavior, data.spine,
            )
            // The key is always written; a missing cover URL becomes an explicit JSON null.
            generator.writeFieldName("coverImageUrl")
            data.coverImageUrl?.let { generator.writeString(it) } ?: generator.writeNull()
            val metadata = data.metadata
            generator.writeFieldName("metadata")
            generator.writeStartObject()
            writeMetadataIndexes(generator, metadata.all, metadata.identifierIndexes, metadata.languageIndexes, metadata.titleIndexes)
            generator.writeFieldName("uniqueIdentifier")
            val uniqueIdentifier = metadata.uniqueIdentifier
            // A null identifier is written as null. Otherwise it becomes a nested object whose
            // fields its own writeJson adds, under the same contract as this class's writeJson.
            if (uniqueIdentifier == null) {
                generator.writeNull()
            } else {
                generator.writeStartObject()
                uniqueIdentifier.writeJson(generator)
                generator.writeEndObject()
            }
            // Closes the metadata object opened above; the outer object stays open for the caller.
            generator.writeEndObject()
        }
    }

    /** A loaded PDF. */
    class Pdf(
        val defaultLayout: ContentLayout,
        val hashSignature: String,
        val pageProgressionDirection: PageProgressionDirection,
        val preferredFlowMode: PreferredFlowMode,
        val preferredOrientation: PreferredOrientation,
        val preferredSyntheticSpreadBehavior: PreferredSyntheticSpreadBehavior,
        val spine: List<ContentDocumentData>,
        val metadata: PdfPublicationMetadataData,
    ) : PublicationData() {
        override fun writeJson(generator: JsonGenerator) {
            writeCommon(
                generator, defaultLayout, hashSignature, pageProgressionDirection, preferredFlowMode,
                preferredOrientation, preferredSyntheticSpreadBehavior, spine,
            )
            // PDF metadata holds only the shared fields, with no cover and no unique identifier.
            generator.writeFieldName("metadata")
            generator.writeStartObject()
            writeMetadataIndexes(generator, metadata.all, metadata.identifierIndexes, metadata.languageIndexes, metadata.titleIndexes)
            generator.writeEndObject()
        }
    }

    companion object {
        /**
         * Writes the fields in a fixed order, and each layout and preference value writes itself
         * through its serialize method. The spine becomes an array with one object per document in
         * list order, so an empty spine gives [].
         */
        private fun writeCommon(
            generator: JsonGenerator,
            defaultLayout: ContentLayout,
            hashSignature: String,
            pageProgressionDirection: PageProgressionDirection,
            preferredFlowMode: PreferredFlowMode,
            preferredOrientation: PreferredOrientation,
            preferredSyntheticSpreadBehavior: PreferredSyntheticSpreadBehavior,
            spine: List<ContentDocumentData>,
        ) {
            generator.writeFieldName("defaultLayout")
            defaultLayout.serialize(generator)
            generator.writeFieldName("hashSignature")
            generator.writeString(hashSignature)
            generator.writeFieldName("pageProgressionDirection")
            pageProgressionDirection.serialize(generator)
            generator.writeFieldName("preferredFlowMode")
            preferredFlowMode.serialize(generator)
            generator.writeFieldName("preferredOrientation")
            preferredOrientation.serialize(generator)
            generator.writeFieldName("preferredSyntheticSpreadBehavior")
            preferredSyntheticSpreadBehavior.serialize(generator)
            generator.writeFieldName("spine")
            generator.writeStartArray()
            // Every document gets all nine keys in the same order, whatever its values.
            spine.forEach { document ->
                generator.writeStartObject()
                generator.writeFieldName("contentUrl")
                generator.writeString(document.contentUrl)
                generator.writeFieldName("hasRemoteResources")
                generator.writeBoolean(document.hasRemoteResources)
                generator.writeFieldName("inLinearContent")
                generator.writeBoolean(document.inLinearContent)
                generator.writeFieldName("indexInSpine")
                generator.writeNumber(document.indexInSpine)
                generator.writeFieldName("layout")
                document.layout.serialize(generator)
                generator.writeFieldName("mediaType")
                // A document without a media type keeps the key, with a null value.
                document.mediaType?.let { generator.writeString(it) } ?: generator.writeNull()
                generator.writeFieldName("pageSpreadSlot")
                document.pageSpreadSlot.serialize(generator)
                generator.writeFieldName("scripted")
                generator.writeBoolean(document.scripted)
                generator.writeFieldName("syntheticSpreadBehavior")
                document.syntheticSpreadBehavior.serialize(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
        }

        /**
         * Each item of all becomes its own object, filled by its writeJson. The three index lists
         * follow as plain number arrays.
         */
        private fun writeMetadataIndexes(
            generator: JsonGenerator,
            all: List<PublicationMetadataItem>,
            identifierIndexes: List<Int>,
            languageIndexes: List<Int>,
            titleIndexes: List<Int>,
        ) {
            generator.writeFieldName("all")
            generator.writeStartArray()
            all.forEach {
                generator.writeStartObject()
                it.writeJson(generator)
                generator.writeEndObject()
            }
            generator.writeEndArray()
            // The pairs fix the key order as identifier, language, title. For example,
            // identifierIndexes of [0, 2] is written as "identifierIndexes":[0,2], and an empty
            // list as [].
            for ((name, indexes) in listOf(
                "identifierIndexes" to identifierIndexes,
                "languageIndexes" to languageIndexes,
                "titleIndexes" to titleIndexes,
            )) {
                generator.writeFieldName(name)
                generator.writeStartArray()
                indexes.forEach { generator.writeNumber(it) }
                generator.writeEndArray()
            }
        }
    }
}
