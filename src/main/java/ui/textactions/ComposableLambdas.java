/*
 * Holds two static b_2 values, each built once in the static initializer from a numeric key, one
 * of the session-content Function5 singletons, and false.
 */
package ui.textactions;

import q1.b_2;

public final class ComposableLambdas {
    public static final ComposableLambdas INSTANCE = new ComposableLambdas();
    public static final b_2 contentLambda;
    public static final b_2 toolbarLambda;

    static {
        ComposeSessionContentAlt composable1 = ComposeSessionContentAlt.INSTANCE;
        contentLambda = new b_2(636288403, composable1, false);
        ComposeSessionContent composable2 = ComposeSessionContent.INSTANCE;
        toolbarLambda = new b_2(-1357803046, composable2, false);
    }
}
