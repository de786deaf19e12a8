package effects

import androidx.media3.session.legacy.b_2
import app.chapters.Chapter
import kotlinx.coroutines.CoroutineScope

/**
 * The chapter list's first effect: the chapters that hold the current chapter are expanded, so
 * the current one shows. The current chapter's own children stay as they are.
 */
@Suppress("UNUSED_PARAMETER")
fun ChapterExpansionLoader(
    chapters: List<Chapter>,
    expandedMap: MutableMap<String, Boolean>,
    continuation: Any?,
    kind: Int,
): suspend CoroutineScope.() -> Unit = {
    for (title in b_2.L(chapters).drop(1)) {
        expandedMap[title] = true
    }
}
