/*
 * Builds one shared q1.b_2 at class load, wrapping UiLambda(2, 0) with a fixed integer and false.
 */
package app.ui3;

import app.selection.UiLambda;

public final class ListLambdaHolder {
    public static final ListLambdaHolder INSTANCE = new ListLambdaHolder();
    public static final q1.b_2 lambda;

    static {
        UiLambda body = new UiLambda(2, (byte) 0);
        lambda = new q1.b_2(-197040859, body, false);
    }
}
