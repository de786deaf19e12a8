/*
 * Aliases app.bookmarkmenu.BookmarkMenu under this package, so no separate class exists.
 */
package bookmarkmenu

typealias BookmarkMenu = app.bookmarkmenu.BookmarkMenu
