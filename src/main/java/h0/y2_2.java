/*
 * Stateless static wrappers that forward the caller's Composer, Modifier and insets to Compose
 * foundation's layout functions and return their results unchanged. The composable ones must run
 * during composition with the composer currently in use; the modifier helpers take no composer and
 * can be called anywhere.
 */
package h0;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Layout helpers under the obfuscated name the first commit calls them by. */
public final class y2_2 {
    private y2_2() {
    }

    /** BoxWithConstraints(modifier, contentAlignment, content); a null alignment is the default, top start. */
    public static void a(Modifier modifier, androidx.compose.ui.Alignment alignment, q1.b_2 content, Composer composer, int changed) {
        // The trailing 2 marks the alignment parameter as defaulted when it is null, so Compose's
        // own top-start default applies instead of a null alignment; false keeps minimum
        // constraints from being passed on to the content.
        androidx.compose.foundation.layout.BoxWithConstraintsKt.BoxWithConstraints(modifier, alignment, false, content, composer, changed, alignment == null ? 2 : 0);
    }

    /** Spacer(modifier). */
    public static void b(Composer composer, Modifier modifier) {
        // Parameters arrive composer first, the reverse of Spacer's own order; a changed value of
        // 0 gives the composer no hint, so the modifier is compared on recomposition.
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /** WindowInsets.navigationBars. */
    public static WindowInsets f(Composer composer) {
        return WindowInsets_androidKt.getNavigationBars(WindowInsets.Companion, composer, 0);
    }

    /** WindowInsets.statusBars. */
    public static WindowInsets g(Composer composer) {
        return WindowInsets_androidKt.getStatusBars(WindowInsets.Companion, composer, 0);
    }

    /** Modifier.imePadding(). */
    public static Modifier i(Modifier modifier) {
        return WindowInsetsPadding_androidKt.imePadding(modifier);
    }

    /** Modifier.navigationBarsPadding(). */
    public static Modifier k(Modifier modifier) {
        return WindowInsetsPadding_androidKt.navigationBarsPadding(modifier);
    }

    /** Modifier.statusBarsPadding(). */
    public static Modifier l(Modifier modifier) {
        return WindowInsetsPadding_androidKt.statusBarsPadding(modifier);
    }

    /** Modifier.windowInsetsPadding(insets). */
    public static Modifier o(Modifier modifier, WindowInsets insets) {
        return WindowInsetsPaddingKt.windowInsetsPadding(modifier, insets);
    }
}
