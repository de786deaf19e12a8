package app.reader.state2

/**
 * Where the reader stands in the opened publication: [spineIndex] is the index, in the reading
 * order (spine), of the reader document of the first visible page. A new book starts at 0.
 */
data class ReadingPosition(val spineIndex: Int = 0)
