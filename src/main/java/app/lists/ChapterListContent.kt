package app.lists

/** The chapter list content, under the name its callers in this package use. */
typealias ChapterListContent = app.chapters.ChapterListContent
