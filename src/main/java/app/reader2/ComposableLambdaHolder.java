package app.reader2;

import composition.ComposableBlock;

public final class ComposableLambdaHolder {
    public static final ComposableLambdaHolder INSTANCE = new ComposableLambdaHolder();
    public static final ComposableBlock composableLambda;

    static {
        ComposableLambda0 lambda = ComposableLambda0.INSTANCE;
        // One block is built at class load around the shared ComposableLambda0 instance.
        composableLambda = new ComposableBlock(-91331245, lambda, false);
    }
}
