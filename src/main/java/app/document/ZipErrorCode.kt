package app.document

/**
 * The DOM node type of a document node, with its DOM nodeType number.
 */
enum class ZipErrorCode(@JvmField val code: Int) {
    XML_ELEMENT(1),
    TEXT(3),
}
