package app.chapters

import com.telnetro.readingsystem.base.ReaderPublicationNavigationItem

/**
 * Chapters form a tree through listSybChapters, and locator may be null.
 */
data class Chapter(
	val title: String,
	val percentageInBook: Float,
	val isSelected: Boolean,
	val listSybChapters: List<Chapter>,
	val locator: ReaderPublicationNavigationItem?,
) {
	/** The chapter's position in the book, in percent (what the chapter rows show). */
	val progress: Float get() = percentageInBook
}
