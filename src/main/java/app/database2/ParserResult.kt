package app.database2

/** The highlight repository, as the annotation store and the highlight sync take it. */
interface ParserResult
