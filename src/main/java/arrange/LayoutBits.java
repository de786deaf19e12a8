package arrange;

import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_androidKt;
import androidx.compose.foundation.layout.WindowInsets_androidKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** Spacers and window insets with an explicit composer. */
public final class LayoutBits {
    private LayoutBits() {
    }

    /** An empty element sized by [modifier]. */
    public static void spacer(Composer composer, Modifier modifier) {
        SpacerKt.Spacer(modifier, composer, 0);
    }

    /** The insets of the status and navigation bars. */
    public static WindowInsets systemInsets(Composer composer) {
        return WindowInsets_androidKt.getSystemBars(WindowInsets.Companion, composer, 8);
    }

    /** The insets of the on-screen keyboard. */
    public static WindowInsets imeInsets(Composer composer) {
        return WindowInsets_androidKt.getIme(WindowInsets.Companion, composer, 8);
    }

    /** Pads the content so it stays clear of [insets]. */
    public static Modifier insetsPadding(Modifier modifier, WindowInsets insets) {
        return WindowInsetsPaddingKt.windowInsetsPadding(modifier, insets);
    }

    /** A modal sheet's modifier: it keeps the sheet below the status bar. */
    public static Modifier sheetInsets(Modifier modifier) {
        return WindowInsetsPadding_androidKt.statusBarsPadding(modifier);
    }
}
