/*
 * Holds one shared ComposableLambda, created once when the class loads, with a fixed key and
 * UiLambda(11).
 */
package app.ui.viewtype;

import app.selection.UiLambda;

import app.composable.ComposableLambda;

public final class GridComposableCacheA {
    public static final GridComposableCacheA INSTANCE = new GridComposableCacheA();
    public static final ComposableLambda cachedLambda = new ComposableLambda(-1982878430, new UiLambda(11, (byte) 0), false);

}
