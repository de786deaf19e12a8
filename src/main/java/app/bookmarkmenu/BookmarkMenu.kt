package app.bookmarkmenu

/**
 * An entry of a bookmark's menu.
 */
sealed interface BookmarkMenu

/** Removes the bookmark. */
data object RemoveBookmark : BookmarkMenu

/** Opens the menu of the bookmark. */
data object OpenBookmarkMenu : BookmarkMenu

/** Goes to where the bookmark is. */
data object MoveToBookmark : BookmarkMenu
