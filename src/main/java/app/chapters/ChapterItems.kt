package app.chapters

/**
 * The chapters in the order the chapter list shows them: each chapter, followed by its sub-chapters
 * when [chapterStates] marks its title as expanded.
 */
fun buildChapterItems(chapters: List<Chapter>, chapterStates: Map<String, Any?>): List<Chapter> =
    chapters.flatMap { chapter ->
        if (chapterStates[chapter.title] == true && chapter.listSybChapters.isNotEmpty()) {
            listOf(chapter) + buildChapterItems(chapter.listSybChapters, chapterStates)
        } else {
            listOf(chapter)
        }
    }
