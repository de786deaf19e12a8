package app.reader.state2

/**
 * Where the reader's book stands: being fetched, being opened, opened, or showing. [value] is the
 * opened book for the last two, null before.
 */
abstract class BookStatus(@JvmField val value: Any?)
