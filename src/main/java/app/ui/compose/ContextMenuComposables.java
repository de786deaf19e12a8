/*
 * Singleton that holds one shared q1.b_2 wrapping ContextMenuContent.INSTANCE, built with a fixed
 * int key and false.
 */
package app.ui.compose;

public final class ContextMenuComposables {

    public static final ContextMenuComposables INSTANCE = new ContextMenuComposables();

    public static final q1.b_2 contextMenuContent = new q1.b_2(-355168742, ContextMenuContent.INSTANCE, false);
}
