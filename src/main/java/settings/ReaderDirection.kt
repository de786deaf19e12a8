package settings

/** How the reader moves through the book: page by page, or scrolling. */
sealed interface ReaderDirection {
    /** Pages are turned; the reader starts so. */
    data object Horizontal : ReaderDirection

    /** The book scrolls. */
    data object Vertical : ReaderDirection
}

/** The reading direction, under the name the reader settings give it. */
typealias ClassifierDestroyCheck = ReaderDirection

/** The direction the reader starts with. */
typealias ClassifierAccess = ReaderDirection.Horizontal
