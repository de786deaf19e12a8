/*
 * Composable content that calls HighlightMenuKt.HighlightActions with a stored modifier,
 * highlight, click action and long value, using obj as the Composer.
 */
package app.compose.lambda;

import app.reader6.HighlightItem;

public final class PositionedContent implements kk.p {
    public final androidx.compose.ui.Modifier modifier;
    public final HighlightItem model;
    public final kk.a_2 onClick;
    public final long delayMillis;

    public PositionedContent(androidx.compose.ui.Modifier modifier, HighlightItem model, kk.a_2 onClick,
                             long delayMillis, int flags) {
        this.modifier = modifier;
        this.model = model;
        this.onClick = onClick;
        this.delayMillis = delayMillis;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // onClick is stored as kk.a_2 but cast to Function0, so the object passed in must also
        // implement Function0 or this throws ClassCastException. The masks come from the constant
        // 65 and 0, not from construction.
        HighlightMenuKt.HighlightActions(this.modifier, this.model, (kotlin.jvm.functions.Function0) this.onClick, this.delayMillis,
                (androidx.compose.runtime.Composer) obj, androidx.compose.runtime.b_2.I(65), 0);
        return vj.j0_2.INSTANCE;
    }
}
