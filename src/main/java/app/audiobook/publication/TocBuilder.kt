/*
 * Builds a navigation tree from an HTML nav element in a jsoup document. parseNavigationCollection
 * resolves the document's base href, then walks the nav element's descendants, filtered by
 * isPartOfToc. It takes the first h1–h6 text as the title and hands the first ol or ul to
 * parseTocEntries. parseTocEntries turns each visible li into a TocItem, recursing into nested ol
 * lists and matching each link's resolved URL against audioDocuments. The nextId counter persists
 * across calls, so ids keep increasing if one builder parses several collections.
 */
package app.audiobook.publication

import android.net.Uri
import android.util.Log
import app.reader.ui.ComposeUiHelpers
import com.telnetro.readingsystem.base.TelnetroReaderFramework
import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.base.WebViewLogLevel
import com.telnetro.readingsystem.formatadapter.wpaudiobook.AudioPublicationErrorType
import com.telnetro.readingsystem.formatadapter.wpaudiobook.AudioPublicationException
import com.telnetro.readingsystem.formatadapter.wpaudiobook.WpAudioDocument
import org.jsoup.nodes.Document
import org.jsoup.nodes.Element
import org.jsoup.nodes.Node
import traversal.NodeWalker
import uriutils.UriUtils
import java.util.regex.Pattern

internal class TocBuilder(
  val publication: Document,
  val baseUri: Uri,
  val audioDocuments: ArrayList<WpAudioDocument>,
  val publicationHashSignature: String,
) {
  /**
   * An entry's id is taken before its nested list is parsed, so a parent always gets a lower id
   * than its descendants; for example, A (with child A1) and then B get 1, 2 and 3.
   */
  private var nextId = 1

  fun parseTocEntries(
    baseUri: Uri,
    list: Element,
  ): List<TocItem>? {
    val itemList = list.children()

    val result = mutableListOf<TocItem>()
    for (element in itemList) {
      // Non-li children and hidden items are skipped before any id is consumed.
      if (element.tagName() != "li" || element.hasAttr("hidden")) continue
      // The id is consumed even if the entry is later dropped because it has no link and no nested
      // list, so the ids can have gaps.
      val documentId = nextId++

      val walker = NodeWalker(element, ::isPartOfToc)
      walker.advance(::isPartOfToc)

      var title: String? = null
      var documentIndex: Int? = null
      var children: List<TocItem>? = null
      var pageNumber = 0
      var locatorHref: String? = null

      var next = walker.current
      // Stops at the first nested list; anything following it in the same entry is
      // ignored.
      while (next != null && children == null) {
        // The cast holds because isPartOfToc accepts only Element nodes.
        val nextElement = next as Element
        val tagName = nextElement.tagName()

        // The first link sets the title even when its text is empty, and any later links in the
        // same entry are then ignored.
        if (title == null && tagName == "a") {
          title = nextElement.text()

          if (!title.isNullOrEmpty()) {
            val href = nextElement.attr("href")
            // The href is kept as written, unresolved, even when resolving it below throws.
            locatorHref = href

            if (!href.isBlank()) {
              try {
                val normalized = UriUtils.normalize(UriUtils.resolve(baseUri, href))

                // indexOfFirst gives -1 when no audio document's contentUrl equals the normalized
                // URL, and that -1 becomes null.
                documentIndex = audioDocuments
                  .indexOfFirst { it.contentUrl == UriUtils.toUrlString(normalized) }
                  .takeIf { it >= 0 }

                // pageNumber stays 0 when the fragment yields no entry.
                ComposeUiHelpers.parseDocumentTypeEntry(normalized.fragment)?.also { pageNumber = it.pageNumber }
              } catch (ex: Exception) {
                // The message uses the builder's own baseUri path, not the base passed to this
                // call.
                AudioPublicationException(AudioPublicationErrorType.INVALID_URL_IN_PUBLICATION_RESOURCE, "$ex - source=\"${this.baseUri.path}\", href=\"${href}\"").toString().also {
                  // The warning is logged only when the framework level's ordinal is at or below
                  // WARNING's.
                  if (WebViewLogLevel.WARNING.ordinal >= TelnetroReaderFramework.webViewLogLevel.ordinal) {
                    Log.w("TelnetroReaderFramework", it)
                  }
                }
              }
            }
          }
        } else if (tagName == "ol") {
          // A null result leaves children null, so the walk continues and a later nested ol can
          // still supply the children.
          children = parseTocEntries(baseUri, nextElement)
        }
        walker.advance(::isPartOfToc)
        next = walker.current
      }

      // An entry with no link and no nested list is dropped, but an entry with an empty-text link
      // is kept with empty textContent.
      if (title == null && children == null) continue
      val textContent =
        title?.replace(Pattern.compile("\\s{2,}").toRegex(), " ")?.trim() ?: ""

      result.add(
        TocItem(
          spineIndex = documentIndex,
          pageNumber = pageNumber,
          children = children ?: emptyList(),
          locatorHref = locatorHref,
          id = documentId,
          textContent = textContent,
          publicationHashSignature = publicationHashSignature,
        ),
      )
    }

    // Returning null instead of an empty list lets a calling loop keep searching past a list with
    // no usable entries.
    if (result.isEmpty()) return null
    return result
  }

  fun parseNavigationCollection(
    navElement: Element,
    collectionType: NavigationCollectionType,
  ): TocCollection? {
    val walker = NodeWalker(navElement, ::isPartOfToc)
    walker.root = navElement
    // The nav element itself is not part of the TOC, so it is entered explicitly
    walker.advance { it === navElement || isPartOfToc(it) }
    // Only the first base element in the whole publication is used.
    val baseTag: Node? = publication.select("base").first()
    val baseHref = baseTag?.attr("href")
    var baseUri = this.baseUri

    if (baseHref != null) {
      try {
        baseUri = UriUtils.normalize(UriUtils.resolve(baseUri, baseHref))
      } catch (ex: Exception) {
        // An invalid base href leaves the document URI in place
      }
    }

    val pattern = Pattern.compile("h[1-6]")
    var title: String? = null
    var children: List<TocItem>? = null

    var next = walker.current
    while (next != null && children == null) {
      val nextElement = next as Element
      val tagName = nextElement.tagName()
      // Only the first heading is kept as the title, and only if it comes before the list.
      if (title == null && pattern.matcher(tagName).find()) {
        title = nextElement.text()
      } else if (tagName == "ol" || tagName == "ul") {
        children = parseTocEntries(baseUri, nextElement)
      }
      walker.advance(::isPartOfToc)
      next = walker.current
    }

    // A heading with no usable list produces no collection.
    return if (children != null) {
      TocCollection(
        children = children,
        title = title,
        type = collectionType,
        publicationHashSignature = publicationHashSignature,
      )
    } else null
  }

  /**
   * Serves both as the walker's filter and as the test passed to each advance call.
   */
  fun isPartOfToc(node: Node): Boolean {
    // Only elements count; these are skipped: article, aside, nav, section,
    // blockquote, body, details, dialog, fieldset, figure, td and hidden nodes
    return node is Element &&
      !Pattern.compile("^(?:article|aside|nav|section)$")
        .matcher(node.tagName()).matches() &&
      !Pattern.compile("^(?:blockquote|body|details|dialog|fieldset|figure|td)$")
        .matcher(node.tagName()).matches() &&
      !node.hasAttr("hidden")
  }
}
