package fn

// The obfuscated names under which the first commit's decompiled code uses jsoup's node classes.

/** A parsed HTML document. */
typealias g_2 = org.jsoup.nodes.Document

/** An HTML element. */
typealias l_2 = org.jsoup.nodes.Element

/** A node of the document tree. */
typealias q = org.jsoup.nodes.Node

/** Script or style data, as text. */
typealias e_2 = org.jsoup.nodes.DataNode

/** A comment. */
typealias d_2 = org.jsoup.nodes.Comment

/** A CDATA section. */
typealias c_2 = org.jsoup.nodes.CDataNode

/** Iterates a node and its descendants of one type, depth first. */
typealias r_2<T> = org.jsoup.nodes.NodeIterator<T>
