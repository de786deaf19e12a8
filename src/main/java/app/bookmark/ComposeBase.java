/*
 * An abstract MenuEntry with no members of its own, so it is usable only through a concrete
 * subclass.
 */
package app.bookmark;

import app.publication.util.MenuEntry;

public abstract class ComposeBase implements MenuEntry {
}
