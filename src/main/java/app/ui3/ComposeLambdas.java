/*
 * Builds two shared q1.b_2 instances once, at class load. Each wraps a ContentLambda (built with 6
 * and 7) together with a fixed integer and false.
 */
package app.ui3;

import app.content.ContentLambda;

public final class ComposeLambdas {
    public static final ComposeLambdas INSTANCE = new ComposeLambdas();
    public static final q1.b_2 firstLambda;
    public static final q1.b_2 secondLambda;

    static {
        ContentLambda firstBody = new ContentLambda(6);
        firstLambda = new q1.b_2(-117309943, firstBody, false);
        ContentLambda secondBody = new ContentLambda(7);
        secondLambda = new q1.b_2(-2033201827, secondBody, false);
    }
}
