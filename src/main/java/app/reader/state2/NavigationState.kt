package app.reader.state2

import app.chapters.SelectableItem
import app.chapters.Chapter as TocItem

/**
 * State of the navigation slider, the page progress and the TOC (table of contents).
 */
data class NavigationState(
    val sliderState: SliderState,
    val pageProgressInfo: PageProgressInfo,
    val toc: List<TocItem>,
    val selectedTocTab: SelectableItem,
    val position: ReadingPosition = ReadingPosition(),
)
