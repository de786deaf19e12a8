package readerui

/** A reader bar action: the click of one of its buttons. */
typealias ReaderAction = () -> Unit
