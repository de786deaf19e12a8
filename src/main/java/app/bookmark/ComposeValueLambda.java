/*
 * An ActionCallback that, when invoked, returns b_2.y applied to its ItemRef. Every variant value
 * leads to that same call, so the variant does not change what is called.
 */
package app.bookmark;

import androidx.compose.runtime.b_2;

import functions.ActionCallback;

import app.compose.lambda.ItemRef;

public final class ComposeValueLambda implements ActionCallback {
    public final int variant;
    public final ItemRef notifier;

    public ComposeValueLambda(ItemRef notifier, int variant) {
        this.variant = variant;
        this.notifier = notifier;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                return b_2.y(this.notifier);
            case 1:
                return b_2.y(this.notifier);
            default:
                return b_2.y(this.notifier);
        }
    }
}
