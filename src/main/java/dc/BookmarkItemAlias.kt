package dc

// A bookmark as the bookmark list shows it (app.bookmark2.BookmarkItem) under the obfuscated name the first
// commit's reader sheets use.

typealias a_2 = app.bookmark2.BookmarkItem
