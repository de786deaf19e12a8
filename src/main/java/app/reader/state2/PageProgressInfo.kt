package app.reader.state2

import com.telnetro.readingsystem.base.ContentLocation
import app.locator.SimpleLocatorData

/**
 * @property chapterName Name of current chapter
 * @property pageInChapter Current page in chapter
 * @property percentageInChapter Progress of current page in chapter
 * @property totalPagesInChapter Total pages in chapter
 * @property pageInBook Current page in book
 * @property percentageInBook Progress of current page in book
 * @property totalPagesInBook Total pages in book
 * @property currentPosition Location of the current page
 * @property contentLocation Location of the current page
 */
data class PageProgressInfo(
    val chapterName: String = "",
    val pageInChapter: Int = 0,
    val percentageInChapter: Float = 0.toFloat(),
    val totalPagesInChapter: Int = 0,
    val pageInBook: Int = 0,
    val contentLocation: ContentLocation? = null,
    val currentPosition: SimpleLocatorData? = null,
    val totalPagesInBook: Int = 0,
    val percentageInBook: Float = 0.toFloat(),
)
