package app.document

/** An XML element of a document, as the engine reports it. */
typealias XmlElementNodeData = XmlElementNode

/** A text node of a document, as the engine reports it. */
typealias TextNodeData = TextNode
