// Replacement for Readium written for this project: reads an EPUB package (container.xml, the OPF's
// manifest and spine, the EPUB 3 navigation document or the EPUB 2 NCX) into a manifest's links.
package org.readium.r2.shared.publication

import java.io.IOException
import java.net.URI
import java.net.URISyntaxException
import java.util.zip.ZipFile
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.parser.Parser
import org.readium.r2.shared.util.mediatype.MediaType
import org.xmlpull.v1.XmlPullParserException

/**
 * The links of an EPUB package: its reading order (the linear spine items), its other resources
 * and its table of contents. Hrefs are paths in the package, resolved against the document that
 * names them.
 */
internal class EpubPackage(zip: ZipFile) {

    val readingOrder: List<Link>
    val resources: List<Link>
    val tableOfContents: List<Link>

    init {
        val container = read(zip, "META-INF/container.xml")
            ?: throw IOException("The EPUB has no META-INF/container.xml")
        val opfPath = elements(container, "rootfile").firstNotNullOfOrNull { it.attr("full-path").ifEmpty { null } }
            ?: throw IOException("container.xml names no package document")
        val opf = read(zip, opfPath) ?: throw XmlPullParserException("No package document $opfPath in the EPUB")

        val items = LinkedHashMap<String, Element>()
        elements(opf, "item").forEach { items[it.attr("id")] = it }
        val spine = elements(opf, "spine").firstOrNull()
        val inSpine = HashSet<String>()
        val linear = ArrayList<Link>()
        val nonLinear = ArrayList<Link>()
        spine?.let { elements(it, "itemref") }.orEmpty().forEach { ref ->
            val item = items[ref.attr("idref")] ?: return@forEach
            val link = itemLink(opfPath, item) ?: return@forEach
            inSpine += item.attr("id")
            if (ref.attr("linear") == "no") nonLinear += link else linear += link
        }
        readingOrder = linear
        resources = nonLinear + items.values.filter { it.attr("id") !in inSpine }.mapNotNull { itemLink(opfPath, it) }

        // EPUB 3 names its navigation document by the "nav" property; EPUB 2 names its NCX in the spine.
        val nav = items.values.firstOrNull { "nav" in it.attr("properties").split(' ') }
        val ncx = spine?.attr("toc")?.let { items[it] }
            ?: items.values.firstOrNull { it.attr("media-type") == NCX_TYPE }
        tableOfContents = when {
            nav != null -> resolve(opfPath, nav.attr("href"))?.let { path -> navToc(zip, path) }.orEmpty()
            ncx != null -> resolve(opfPath, ncx.attr("href"))?.let { path -> ncxToc(zip, path) }.orEmpty()
            else -> emptyList()
        }
    }

    private fun itemLink(opfPath: String, item: Element): Link? {
        val path = resolve(opfPath, item.attr("href")) ?: return null
        val href = s_2.a(path, false) ?: return null
        return Link(href, item.attr("media-type").takeIf { it.isNotEmpty() }?.let { MediaType.parse(it) })
    }

    /** The entries of the navigation document's toc nav, nested lists as children. */
    private fun navToc(zip: ZipFile, navPath: String): List<Link> {
        val doc = read(zip, navPath) ?: return emptyList()
        val toc = elements(doc, "nav").firstOrNull { "toc" in it.attr("epub:type").split(' ') }
            ?: elements(doc, "nav").firstOrNull() ?: return emptyList()
        val list = toc.children().firstOrNull { localName(it) == "ol" } ?: return emptyList()
        return navList(navPath, list)
    }

    private fun navList(navPath: String, list: Element): List<Link> =
        list.children().filter { localName(it) == "li" }.mapNotNull { li ->
            val label = li.children().firstOrNull { localName(it) == "a" || localName(it) == "span" }
            val children = li.children().firstOrNull { localName(it) == "ol" }?.let { navList(navPath, it) }.orEmpty()
            val target = label?.takeIf { localName(it) == "a" }?.attr("href")?.ifEmpty { null }?.let { resolve(navPath, it) }
            // An entry without a target (a heading) keeps "#" so that its children stay in the tree.
            val href = s_2.a(target ?: "#", false) ?: return@mapNotNull null
            Link(href, null, label?.text()?.trim()?.ifEmpty { null }, emptySet(), Properties(), children)
        }

    /** The navPoints of the NCX's navMap, nested navPoints as children. */
    private fun ncxToc(zip: ZipFile, ncxPath: String): List<Link> {
        val doc = read(zip, ncxPath) ?: return emptyList()
        val navMap = elements(doc, "navMap").firstOrNull() ?: return emptyList()
        return navPoints(ncxPath, navMap)
    }

    private fun navPoints(ncxPath: String, parent: Element): List<Link> =
        parent.children().filter { localName(it) == "navPoint" }.mapNotNull { point ->
            val title = point.children().firstOrNull { localName(it) == "navLabel" }
                ?.let { label -> elements(label, "text").firstOrNull()?.text()?.trim() }
            val src = point.children().firstOrNull { localName(it) == "content" }?.attr("src")?.ifEmpty { null }
            val href = s_2.a(src?.let { resolve(ncxPath, it) } ?: "#", false) ?: return@mapNotNull null
            Link(href, null, title?.ifEmpty { null }, emptySet(), Properties(), navPoints(ncxPath, point))
        }

    private companion object {
        const val NCX_TYPE = "application/x-dtbncx+xml"

        fun read(zip: ZipFile, path: String): Document? {
            val entry = zip.getEntry(path) ?: return null
            val text = zip.getInputStream(entry).use { String(it.readBytes(), Charsets.UTF_8) }
            return Jsoup.parse(text, "", Parser.xmlParser())
        }

        /** The element name without its namespace prefix. */
        fun localName(element: Element): String = element.tagName().substringAfter(':')

        fun elements(root: Element, name: String): List<Element> =
            root.getAllElements().filter { localName(it) == name }

        /**
         * [href], relative to the document at [documentPath], as a path in the package (still
         * percent-encoded, with its fragment); null for an href that is no URI or leaves the package.
         */
        fun resolve(documentPath: String, href: String): String? = try {
            val base = URI("file", null, "/$documentPath", null)
            val resolved = base.resolve(URI(href.trim()))
            if (resolved.scheme != "file" || resolved.rawAuthority != null) null
            else resolved.rawPath.removePrefix("/") + (resolved.rawFragment?.let { "#$it" } ?: "")
        } catch (e: URISyntaxException) {
            null
        } catch (e: IllegalArgumentException) {
            null
        }
    }
}
