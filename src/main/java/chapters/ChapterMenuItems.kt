package chapters

// The tabs of the chapter sheet: the chapter list and the book's details.

/** A tab of the chapter sheet. */
typealias ChapterMenuItem = app.chapters.SelectableItem

/** The chapter list tab. */
typealias ContentsMenuItem = app.chapters.ChaptersItem

/** The tab about the book. */
typealias AnnotationsMenuItem = app.chapters.AboutBookItem
