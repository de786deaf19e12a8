package toc

/** A tab of the reader's table of contents sheet (chapters, about the book). */
typealias TocTab = app.chapters.SelectableItem
