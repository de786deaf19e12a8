/*
 * Abstract base with no members, serving as the common type of bookmark commands such as
 * PrepareBookmark.
 */
package app.reader;

public abstract class BookmarkCommand {
}
