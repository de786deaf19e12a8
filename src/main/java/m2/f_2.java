package m2;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;
import kotlinx.datetime.format.DateTimeFormatBuilder;
import kotlinx.datetime.format.DateTimeFormatBuilderKt;

/** The drawing layouts under the obfuscated name the first commit calls them by, with the caller's composer. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class f_2 {
    private f_2() {
    }

    /** Canvas(modifier, onDraw): onDraw draws in the canvas's DrawScope, handed to it as a d2.f_2. */
    public static void c(Modifier modifier, Function1 onDraw, Composer composer, int changed) {
        CanvasKt.Canvas(modifier, new CanvasDraw(onDraw), composer, changed);
    }

    /** DateTimeFormatBuilder.char(value): a literal character of the format. */
    public static void n(DateTimeFormatBuilder builder, char value) {
        DateTimeFormatChars.INSTANCE.n(builder, value);
    }

    /** DateTimeFormatBuilder.optional(ifZero, format): a part left out, or written as ifZero, when all its fields are zero. */
    public static void H(DateTimeFormatBuilder builder, String ifZero, Function1 format) {
        DateTimeFormatBuilderKt.optional(builder, ifZero, format);
    }

    /** DateTimeFormatBuilder.alternativeParsing(alternatives, primary): forms also accepted when parsing. */
    public static void l(DateTimeFormatBuilder builder, Function1[] alternatives, Function1 primary) {
        DateTimeFormatBuilderKt.alternativeParsing(builder, alternatives, primary);
    }

    /** The type of a key event, as Compose's KeyEventType numbers it: 2 a key down, 1 a key up, 0 any other. */
    public static int A(android.view.KeyEvent event) {
        switch (event.getAction()) {
            case android.view.KeyEvent.ACTION_DOWN:
                return 2;
            case android.view.KeyEvent.ACTION_UP:
                return 1;
            default:
                return 0;
        }
    }

    /** Hands the canvas's DrawScope to the draw block as a d2.f_2; equal when the blocks are, so the canvas redraws only on a new block. */
    private static final class CanvasDraw implements Function1 {
        private final Function1 onDraw;

        CanvasDraw(Function1 onDraw) {
            this.onDraw = onDraw;
        }

        @Override
        public Object invoke(Object scope) {
            return onDraw.invoke(new d2.f_2((androidx.compose.ui.graphics.drawscope.DrawScope) scope));
        }

        @Override
        public boolean equals(Object other) {
            return other instanceof CanvasDraw && ((CanvasDraw) other).onDraw.equals(onDraw);
        }

        @Override
        public int hashCode() {
            return onDraw.hashCode();
        }
    }
}
