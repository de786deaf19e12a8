/*
 * Abstract base with no members that gives its subclasses the MenuEntry type.
 */
package app.notes;

import app.publication.util.MenuEntry;

public abstract class BaseItem implements MenuEntry {}
