package app.chapters

/**
 * Pairs a found chapter with the list of chapters that make up its path.
 */
data class ChapterMatch(val chapter: Chapter, val path: List<Chapter>)
