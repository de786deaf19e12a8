package app.chapters

/**
 * Pairs a found chapter with the titles of the chapters that make up its path.
 */
data class ChapterMatch(val chapter: Chapter, val path: List<String>)
