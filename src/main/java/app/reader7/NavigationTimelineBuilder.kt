package app.reader7

import com.telnetro.readingsystem.base.ContentPositionTimeline
import com.telnetro.readingsystem.base.ContentPositionTimelineUnit
import com.telnetro.readingsystem.base.NavigationCollectionType
import com.telnetro.readingsystem.base.ReaderPublication
import com.telnetro.readingsystem.base.ReaderPublicationNavigation
import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem
import app.document.IntegerRange

class NavigationTimelineBuilder {

    /**
     * Flattens navigation items into a linear list of leaf nodes.
     */
    fun flattenNavigationItems(items: List<ReaderPublicationNavigationItem>): List<ReaderPublicationNavigationItem> {
        val out = mutableListOf<ReaderPublicationNavigationItem>()
        items.forEach { item ->
            val children = item.children
            // Depth-first: a node with children is replaced by its leaves, so only items with
            // empty children reach the output and parents never appear.
            val flattened = if (children.isEmpty()) listOf(item) else flattenNavigationItems(children)
            out.addAll(flattened)
        }
        return out
    }

    /**
     * Builds the timeline by resolving the publication navigation and extracting
     * section ranges. If the timeline is not measured in pages, each section is split
     * into virtual pages spanning at most maxPageSpan positions.
     */
    @JvmName("loadTimelineRanges") internal suspend fun loadTimelineRanges(
        publication: ReaderPublication,
        timeline: ContentPositionTimeline,
        maxPageSpan: Int
    ): PageTimelineMapper? {
        val totalCharLength = timeline.length
        val unit = timeline.unit

        // 1. Load Publication Navigation
        val navigationResult = publication.fetchPublicationNavigation().getOrNull()

        // A failed navigation fetch yields no mapper at all rather than one with empty entries.
        if (navigationResult == null) {
            return null
        }

        // 2. Extract Table of Contents section ranges
        val sectionRanges = collectTocRanges(timeline, navigationResult)

        // 3. Initialize mapping structure
        val result = PageTimelineMapper(
            timeline = timeline,
            entries = emptyList()
        )

        // 4. Generate Page Entries or Virtual Pages
        if (timeline.unit == ContentPositionTimelineUnit.PAGES) {
            result.entries = result.buildPageEntries(navigationResult)
        } else {
            val entries = mutableListOf<VirtualPage>()
            if (sectionRanges.isNotEmpty()) {
                // pageIndex counts across all sections, so labels run 1, 2, 3… through the whole
                // book and index holds that page number, not the section number.
                var pageIndex = 0
                sectionRanges.forEach { section ->
                    val sectionStart = section.range.start
                    val sectionEnd = section.range.end

                    var cursor = sectionStart
                    while (cursor < sectionEnd) {
                        // maxPageSpan must be at least 1 or the cursor never advances. Example,
                        // span 100 over section 0..250: slices 0..99 and 100..199, then 200..250
                        // because 200 + 100 reaches the end.
                        val slicedEnd = if (cursor + maxPageSpan >= sectionEnd) {
                            sectionEnd
                        } else {
                            cursor + maxPageSpan - 1
                        }
                        entries.add(
                            VirtualPage(
                                label = (pageIndex + 1).toString(),
                                index = pageIndex,
                                range = IntRange(cursor, slicedEnd),
                                section = IntRange(
                                    section.range.start,
                                    section.range.end
                                ),
                                navItems = listOf(section.readerPublicationNavigationItem)
                            )
                        )
                        pageIndex++
                        cursor = slicedEnd + 1
                    }
                }
            }
            result.entries = entries
        }

        return result
    }

    /**
     * Collects and resolves Table-of-Contents navigation items into timeline ranges.
     */
    @JvmName("collectTocRanges") internal suspend fun collectTocRanges(
        timeline: ContentPositionTimeline,
        navigation: ReaderPublicationNavigation
    ): List<TimelineSectionData> {
        // 1. Flatten TOC collections
        val tocCollections = navigation.navigationCollections
            .filter { it.type == NavigationCollectionType.TOC }

        val flattenedTocItems = flattenNavigationItems(
            tocCollections.flatMap { it.children }
        )

        // 2. Resolve each flattened item to a timeline range
        val resolvedItems = buildList {
            flattenedTocItems.forEach { item ->
                val range = timeline.fetchTimelineRange(item).getOrNull() ?: return@forEach
                add(range to item)
            }
        }

        // 3. Sort by start position; each section ends where the next one starts
        val orderedRanges = resolvedItems.sortedBy { it.first.start }
        val sections = mutableListOf<TimelineSectionData>()

        orderedRanges.forEachIndexed { idx, (tocRange, item) ->
            val nextStart = orderedRanges.getOrNull(idx + 1)?.first?.start
            // Example, starts 0, 40, 40, 90 and length 200: sections 0..39, 40..200, 40..89,
            // 90..200. When the next item starts at the same position there is no boundary, so the
            // end falls back to the timeline length.
            val endBoundary = if (nextStart != null && nextStart > tocRange.start) {
                (nextStart - 1).coerceAtLeast(tocRange.start)
            } else {
                timeline.length
            }

            val vpr = IntegerRange(tocRange.start, endBoundary)
            // Sections whose locator cannot be fetched are dropped.
            timeline.fetchLocatorAsRange(tocRange.start, endBoundary).getOrNull()?.let { locator ->
                sections += TimelineSectionData(vpr, locator, item)
            }
        }

        // 4. Drop sections that contain a shorter section
        val filtered = mutableListOf<TimelineSectionData>()
        sections.forEach { section ->
            val len = section.range.end - section.range.start
            // Continuing the example, 40..200 contains the shorter 40..89 and is dropped. Sections
            // of equal length never remove each other. The check compares every pair of sections.
            val hasContainingChild = sections.any { other ->
                other !== section &&
                other.range.start >= section.range.start &&
                other.range.end <= section.range.end &&
                (other.range.end - other.range.start) < len
            }
            if (!hasContainingChild) {
                filtered.add(section)
            }
        }

        return filtered
    }
}
