package app.xml

/** The text node, under the name its callers in this package use. */
typealias TextNode = app.document.TextNode
