/*
 * Returns one behaviour per `caseId`, which is fixed at construction. `invoke` casts its argument
 * to the type that case expects, then returns a derived value, builds an exception, or changes the
 * argument in place. The cases cover reading one query column into a list, parsing bytes into an
 * XML element tree, building `ContentFormatException` values, registering JSON element kinds on a
 * schema builder, formatting a map entry and testing characters. A wrong argument type throws
 * `ClassCastException`, so callers must match the case.
 */
package app.publication.util

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import app.common.trimMapNulls
import app.errors.ContentFormatException
import app.errors.ExceptionCause
import app.selection.SelectionLambda
import app.serial.appendQuoted
import app.xml.Attribute
import app.xml.ElementNode
import app.xml.TextNode
import c3.u0_2
import com.evderio.reader.book_reader_presentation.navigation.BookReaderNavigation
import d8.k1_2
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.Stack
import kotlinx.serialization.json.JsonElement
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory
import pairs.ArrayDescriptorProvider
import pairs.DeferredDescriptor
import publication.CollectionItem
import publication.PublicationItem

class DispatchLambda(val caseId: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (this.caseId) {
            0 -> {
                val properties = value as SemanticsPropertyReceiver
                u0_2.m(properties)
                u0_2.f(properties)
                Unit
            }
            1 -> r1.d_2(value as Map<*, *>)
            2 -> value
            // Returns `idCollection` only when the item is a `CollectionItem`, otherwise null.
            3 -> (value as MenuItem2).let { (it as? CollectionItem)?.let { c -> c.idCollection } }
            4 -> trimMapNulls(value as List<*>)
            5 -> {
                (value as k1_2).apply {
                    this.g = BookReaderNavigation::class
                    this.d = -1
                    this.e = true
                    this.f = false
                    this.b = true
                }
                Unit
            }
            6 -> (value as Sequence<*>).iterator()
            // Is true only for a null argument.
            7 -> value == null
            8 -> {
                val statement = (value as t8.a_2).m0("SELECT passphrase FROM passphrases")
                val passphrases = ArrayList<Any?>()
                try {
                    // Reads column 0 of each row until `g0` returns false, keeping row order. The
                    // `finally` closes the statement even when a read throws.
                    while (statement.g0()) {
                        passphrases.add(statement.P(0))
                    }
                } finally {
                    statement.close()
                }
                passphrases
            }
            9 -> {
                val bytes = value as ByteArray

                val factory = XmlPullParserFactory.newInstance()
                // With namespace awareness on, `getAttributeNamespace` and `parser.namespace` give
                // namespace URIs, and names are local names.
                factory.isNamespaceAware = true
                val parser = factory.newPullParser()
                val stream: InputStream = ByteArrayInputStream(bytes)
                parser.setInput(stream, null)
                // Each level holds the children read so far, the attributes by namespace and the inherited language
                val contextStack = Stack<Triple<MutableList<Any>, Map<String, Map<String, String>>, String>>()
                // The bottom level collects the top-level nodes and starts with an empty language,
                // which is inherited until some `xml:lang` replaces it.
                contextStack.push(Triple(mutableListOf(), emptyMap(), ""))
                // Text is joined across TEXT, CDSECT and ENTITY_REF tokens. For example, "a",
                // "&amp;" and " b" become one TextNode, "a & b".
                var pendingText = ""

                // `nextToken` reports CDSECT and ENTITY_REF as their own events. Comments,
                // processing instructions and other events match no branch and are skipped.
                while (parser.eventType!=XmlPullParser.END_DOCUMENT) {
                    when (parser.eventType) {
                        XmlPullParser.START_TAG -> {
                            val names = contextStack.peek().first
                            // Text read before a start tag becomes a child of the parent, placed
                            // ahead of the new element.
                            if (pendingText.isNotEmpty()) names.add(TextNode(pendingText))
                            val attrs = (0 until parser.attributeCount).map {
                                Attribute(parser.getAttributeName(it), parser.getAttributeNamespace(it), parser.getAttributeValue(it))
                            }
                            // Groups attributes by namespace URI, then by local name. If one
                            // namespace repeats a name, `associateBy` keeps the last value.
                            val attrsWithNs = attrs.groupBy { it.namespace }.mapValues { group -> group.value.associateBy({ it.name}, {it.value}) }
                            // For example, in `<a xml:lang="fr"><b/></a>`, `b` has no `xml:lang`
                            // of its own, so it takes "fr" from `a`.
                            val lang = attrsWithNs["http://www.w3.org/XML/1998/namespace"]?.get("lang") ?: contextStack.peek().third
                            contextStack.push(Triple(mutableListOf(), attrsWithNs, lang))
                            pendingText = ""
                        }
                        XmlPullParser.END_TAG -> {
                            // The popped level holds the closing element's children, attributes
                            // and language. The finished `ElementNode` is appended to the level
                            // below, which is its parent.
                            val children = contextStack.pop()
                            val nodes = children.first
                            if (pendingText.isNotEmpty()) nodes.add(TextNode(pendingText))
                            contextStack.peek().first.add(ElementNode(parser.name, parser.namespace, children.third, children.second, nodes))
                            pendingText = ""
                        }
                        XmlPullParser.TEXT, XmlPullParser.CDSECT, XmlPullParser.ENTITY_REF -> {
                            pendingText += parser.text
                        }
                    }
                    parser.nextToken()
                }
                stream.close()

                contextStack.size
                // Top-level text is dropped by `filterIsInstance`. Zero or several top-level
                // elements both throw.
                val result = contextStack.peek().first.filterIsInstance<ElementNode>()
                when  {
                    result.size==1 -> result.single()
                    else -> throw XmlPullParserException("No unique root element found" )
                }
            }
            // Cases 10 and 12 keep the given exception as the cause, while case 11 has none.
            10 -> ContentFormatException("Content is not a valid XML document.", ExceptionCause(value as Exception))
            11 -> ContentFormatException("Content is not a valid RWPM.", null)
            12 -> ContentFormatException("Content is not valid JSON.", ExceptionCause(value as Exception))
            13 -> {
                // Calls each entry of `s1.o_2.i` with the value, in list order, while holding the
                // lock on `s1.o_2.c`. An entry that is not a one-argument function throws.
                synchronized(s1.o_2.c) {
                    val observers = s1.o_2.i as List<*>
                    for (index in 0 until observers.size) {
                        @Suppress("UNCHECKED_CAST")
                        (observers[index] as (Any?) -> Any?).invoke(value)
                    }
                }
                Unit
            }
            // Cases 14 to 17, 22 and 23 ignore the value and return `Unit`.
            14 -> Unit
            15 -> Unit
            16 -> Unit
            17 -> Unit
            18 -> (value as PublicationItem).id
            19 -> (value as PublicationItem).id
            20 -> {
                u0_2.c(value as SemanticsPropertyReceiver)
                Unit
            }
            21 -> {
                val e = value as SemanticsPropertyReceiver
                u0_2.m(e)
                u0_2.f(e)
                Unit
            }
            22 -> Unit
            23 -> Unit
            24 -> {
                val jsonSchema = value as pl.a_2
                // Registers five names, each with a descriptor that is built later by its
                // provider. The first four use `SelectionLambda` cases 26 to 29.
                jsonSchema.a("JsonPrimitive", DeferredDescriptor(SelectionLambda(26)), emptyList())
                jsonSchema.a("JsonNull", DeferredDescriptor(SelectionLambda(27)), emptyList())
                jsonSchema.a("JsonLiteral", DeferredDescriptor(SelectionLambda(28)), emptyList())
                jsonSchema.a("JsonObject", DeferredDescriptor(SelectionLambda(29)), emptyList())
                jsonSchema.a("JsonArray", DeferredDescriptor(ArrayDescriptorProvider(0)), emptyList())
                Unit
            }
            25 -> {
                @Suppress("UNCHECKED_CAST")
                val (k, v) = value as Map.Entry<String, JsonElement>; buildString { appendQuoted(k);append(':');append(v) }}
            26 -> {
                u0_2.c(value as SemanticsPropertyReceiver)
                Unit
            }
            // Cases 27 and 28 give the same test. Any other `caseId`, including negative ones,
            // falls to the 'T'/'t' test.
            27 -> value as Char == '-'
            28 -> value as Char == '-'
            else -> value as Char == 'T' || value as Char == 't'
        }
    }
}
