package chaptereffects

import androidx.compose.foundation.lazy.LazyListState
import app.chapters.Chapter
import kotlinx.coroutines.CoroutineScope

/** The row of the current chapter among the rows shown (expanded chapters show their children), or -1. */
private fun currentRow(chapters: List<Chapter>, expandedMap: Map<String, Boolean>, start: IntArray): Int {
    for (chapter in chapters) {
        if (chapter.isSelected) return start[0]
        start[0]++
        if (expandedMap[chapter.title] == true && chapter.listSybChapters.isNotEmpty()) {
            val found = currentRow(chapter.listSybChapters, expandedMap, start)
            if (found >= 0) return found
        }
    }
    return -1
}

/** Scrolls the chapter list to the current chapter once its parents are expanded. */
@Suppress("UNUSED_PARAMETER")
fun ExpandParentsEffect(
    chapters: List<Chapter>,
    expandedMap: Map<String, Boolean>,
    listState: LazyListState,
    continuation: Any?,
): suspend CoroutineScope.() -> Unit = {
    val row = currentRow(chapters, expandedMap, intArrayOf(0))
    if (row >= 0) {
        listState.scrollToItem(row)
    }
}
