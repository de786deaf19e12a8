package f1;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.material3.IconButtonColors;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.VerticalRuler;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/** Material's buttons under the obfuscated name the first commit calls them by, with the caller's composer. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class j_2 {
    private j_2() {
    }

    /** The vertical rulers that a layout provides at its start edge (0) and at its width. */
    public static final VerticalRuler a = new VerticalRuler();
    public static final VerticalRuler b = new VerticalRuler();

    /**
     * IconButton(onClick, modifier, enabled, colors, interactionSource, content). Bits 1 to 4 of
     * defaults leave modifier, enabled, colors and interactionSource at their defaults; only the
     * change bits of those first five parameters are handed on.
     */
    public static void d(Function0 onClick, Modifier modifier, boolean enabled, IconButtonColors colors,
            MutableInteractionSource interactionSource, Function2 content, Composer composer, int changed, int defaults) {
        IconButtonKt.IconButton(onClick, modifier, enabled, colors, interactionSource, content, composer,
                changed & 0xFFFF, defaults & 0x1E);
    }

    /** HorizontalDivider(modifier, thickness, color), thickness in dp. */
    public static void c(Modifier modifier, float thickness, long color, Composer composer, int changed, int defaults) {
        app.reader2.j_2.c(modifier, thickness, color, composer, changed, defaults);
    }

    /** HorizontalDivider(modifier, thickness, color), a whole thickness in dp. */
    public static void c(Modifier modifier, int thickness, long color, Composer composer, int changed, int defaults) {
        app.reader2.j_2.c(modifier, (float) thickness, color, composer, changed, defaults);
    }
}
