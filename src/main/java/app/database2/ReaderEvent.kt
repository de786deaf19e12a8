package app.database2

/** An event of the open reader, which the reader state pairs with its settings. */
interface ReaderEvent
