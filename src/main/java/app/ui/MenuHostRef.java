package app.ui;

/**
 * The owner a context menu host node is made for; the node keeps it (ContextMenuHost.host,
 * ContextMenuPopup.layoutParams) to tell which menu it anchors.
 */
public interface MenuHostRef {
}
