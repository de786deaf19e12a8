package app.ui;

/** Gives the bounds of a context menu's anchor in the given coordinates (ContextMenuPopup.getBounds). */
public interface ArrangeFunction extends kotlin.jvm.functions.Function1<Object, Object> {
}
