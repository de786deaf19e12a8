package ui.textactions;

import composables.ComposableLambda;

public final class ComposableLambdas {
    public static final ComposableLambdas INSTANCE = new ComposableLambdas();
    public static final ComposableLambda contentLambda;
    public static final ComposableLambda toolbarLambda;

    static {
        ComposeSessionContentAlt composable1 = ComposeSessionContentAlt.INSTANCE;
        contentLambda = new ComposableLambda(636288403, composable1, false);
        ComposeSessionContent composable2 = ComposeSessionContent.INSTANCE;
        toolbarLambda = new ComposableLambda(-1357803046, composable2, false);
    }
}
