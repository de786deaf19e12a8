package app.chaptermenu

/**
 * An entry of a chapter's menu in the table of contents.
 */
sealed interface ChapterMenu

/** Bookmarks the start of the chapter. */
data object BookmarkChapter : ChapterMenu

/** Goes to the chapter. */
data object MoveToChapter : ChapterMenu
