/*
 * Holds one shared ComposableLambda, created once when the class loads, with a fixed key and
 * UiLambda(12).
 */
package app.ui.viewtype;

import app.selection.UiLambda;

import app.composable.ComposableLambda;

public final class GridComposableCacheB {
    public static final GridComposableCacheB INSTANCE = new GridComposableCacheB();
    public static final ComposableLambda cachedLambda = new ComposableLambda(-755129027, new UiLambda(12, (byte) 0), false);

}
