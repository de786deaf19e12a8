package opener

import android.util.Xml
import app.flow4.AdeptSpec
import app.flow4.EpubSpecification
import app.flow4.LcpSpec
import app.read.ErrorWithCause
import app.read.InvalidPublicationError
import assets.FileAsset
import java.io.File
import java.io.IOException
import java.io.InputStream
import java.util.zip.ZipFile
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.readium.r2.shared.publication.Manifest
import org.readium.r2.shared.publication.Metadata
import org.readium.r2.shared.publication.r0_2
import org.readium.r2.shared.publication.x0_2
import org.readium.r2.shared.util.Url
import org.readium.r2.shared.util.data.Container
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import parser.PublicationParser

/** Opens publications with [parser], through the [contentProtections] that unlock protected ones. */
class PublicationOpener(
    val parser: PublicationParser,
    val contentProtections: List<Any?>,
) {
    /**
     * Opens [asset] as a publication whose resources are the entries of its package. A protected
     * asset needs a content protection to unlock it with [credentials]; with none it is not
     * supported. [onCreatePublication] may add services before the publication is made.
     */
    suspend fun C(
        asset: FileAsset,
        credentials: String?,
        onCreatePublication: r0_2.() -> Unit,
    ): mo.x_2<x0_2, gp.OpenError> = withContext(Dispatchers.IO) {
        val format = asset.format
        if ((LcpSpec in format.specifications || AdeptSpec in format.specifications) && contentProtections.isEmpty()) {
            return@withContext mo.v_2(gp.a_2(mo.c_2("No content protection can unlock this publication.", null)))
        }
        try {
            val container = ZipContainer(asset.file)
            val metadata = if (EpubSpecification in format.specifications) readEpubMetadata(asset.file) else Metadata()
            val builder = r0_2(if (EpubSpecification in format.specifications) Manifest.fromEpub(asset.file, metadata) else Manifest(metadata), container)
            builder.onCreatePublication()
            mo.w_2(x0_2(builder.a, builder.b, builder.c))
        } catch (e: IOException) {
            mo.v_2(gp.b_2(ErrorWithCause(mo.t_2(e))))
        } catch (e: XmlPullParserException) {
            mo.v_2(gp.b_2(InvalidPublicationError("The package document is missing or does not parse.", mo.t_2(e))))
        }
    }

    /** The identifier, title and languages of the EPUB package document that container.xml names. */
    private fun readEpubMetadata(file: File): Metadata = ZipFile(file).use { zip ->
        val rootFile = zip.getEntry("META-INF/container.xml")?.let { entry ->
            zip.getInputStream(entry).use { findAttribute(it, "rootfile", "full-path") }
        } ?: return Metadata()
        val opf = zip.getEntry(rootFile) ?: return Metadata()
        val values = zip.getInputStream(opf).use { readDublinCore(it) }
        val entries = LinkedHashMap<String, Any?>()
        values["identifier"]?.firstOrNull()?.let { entries["identifier"] = it }
        values["title"]?.firstOrNull()?.let { entries["title"] = it }
        Metadata(values["language"].orEmpty(), entries)
    }

    private fun findAttribute(input: InputStream, tag: String, attribute: String): String? {
        val xml = Xml.newPullParser()
        xml.setInput(input, null)
        while (xml.next() != XmlPullParser.END_DOCUMENT) {
            if (xml.eventType == XmlPullParser.START_TAG && xml.name == tag) {
                return xml.getAttributeValue(null, attribute)
            }
        }
        return null
    }

    /** The text of the identifier, title and language elements, by element name. */
    private fun readDublinCore(input: InputStream): Map<String, List<String>> {
        val xml = Xml.newPullParser()
        xml.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true)
        xml.setInput(input, null)
        val values = HashMap<String, MutableList<String>>()
        while (xml.next() != XmlPullParser.END_DOCUMENT) {
            if (xml.eventType == XmlPullParser.START_TAG && xml.namespace == DUBLIN_CORE && xml.name in DC_ELEMENTS) {
                val name = xml.name
                val text = xml.nextText().trim()
                if (text.isNotEmpty()) values.getOrPut(name) { ArrayList() }.add(text)
            }
        }
        return values
    }

    private companion object {
        const val DUBLIN_CORE = "http://purl.org/dc/elements/1.1/"
        val DC_ELEMENTS = setOf("identifier", "title", "language")
    }
}

/** The entries of a publication package, looked up by their path in it. */
class ZipContainer(val file: File) : Container<ZipEntryResource> {
    override fun x(url: Url): ZipEntryResource? {
        val path = url.b()?.removePrefix("/") ?: return null
        return ZipFile(file).use { zip -> zip.getEntry(path)?.let { ZipEntryResource(file, it.name) } }
    }
}

/** One entry of a publication package, read when asked. */
class ZipEntryResource(val file: File, val path: String) {
    /** The entry's bytes. */
    fun read(): ByteArray = ZipFile(file).use { zip ->
        val entry = zip.getEntry(path) ?: throw IOException("No entry $path in ${file.name}")
        zip.getInputStream(entry).use { it.readBytes() }
    }
}
