/*
 * Holds one static q1.b_2, created once at class load from an integer constant, ComposeLambdas(5)
 * and false.
 */
package app.pager;

import app.ui.compose2.ComposeLambdas;

public final class ReaderCache {
    public static final ReaderCache INSTANCE = new ReaderCache();
    public static final q1.b_2 cache = new q1.b_2(-1233190312, new ComposeLambdas(5), false);
}
