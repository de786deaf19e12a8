package m2;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.painter.Painter;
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

    /** The settings sheet's slider over {@code range} between a small-value and a large-value icon; {@code description} names it for accessibility. */
    public static void j(Modifier modifier, Painter startIcon, Painter endIcon, kotlin.ranges.ClosedFloatingPointRange range, float value, Function1 onValueChange, String description, Composer composer, int changed) {
        IconSlider.show(modifier, startIcon, endIcon, range, value, onValueChange, description, composer);
    }

    /**
     * A lazy list: a LazyColumn when {@code isVertical}, else a LazyRow, with the arrangement and alignment of its direction.
     * The overscroll handed in is the default one, which the list takes by itself.
     */
    public static void d(Modifier modifier, LazyListState state, PaddingValues contentPadding, boolean isVertical, FlingBehavior flingBehavior, boolean userScrollEnabled, OverscrollEffect overscroll, Alignment.Horizontal horizontalAlignment, Arrangement.Vertical verticalArrangement, Alignment.Vertical verticalAlignment, Arrangement.Horizontal horizontalArrangement, Function1 content, Composer composer, int changed, int changed1, int changed2) {
        Modifier target = modifier != null ? modifier : Modifier.Companion;
        if (isVertical) {
            LazyDslKt.LazyColumn(target, state, contentPadding, false, verticalArrangement != null ? verticalArrangement : Arrangement.INSTANCE.getTop(), horizontalAlignment != null ? horizontalAlignment : Alignment.Companion.getStart(), flingBehavior, userScrollEnabled, content, composer, 0, 0);
        } else {
            LazyDslKt.LazyRow(target, state, contentPadding, false, horizontalArrangement != null ? horizontalArrangement : Arrangement.INSTANCE.getStart(), verticalAlignment != null ? verticalAlignment : Alignment.Companion.getTop(), flingBehavior, userScrollEnabled, content, composer, 0, 0);
        }
    }

    /** The book's details as the chapter sheet's about tab shows them; null without a book. */
    public static app.reader6.BookInfo M(app.model.BookModel book) {
        if (book == null) {
            return null;
        }
        app.model.Publication publication = book.getPublication();
        return new app.reader6.BookInfo(
                publication.getTitle(),
                String.join(", ", publication.getAuthors()),
                String.join(", ", publication.getPublisher()),
                String.join(", ", publication.getEditor()),
                publication.getPublished() != null ? publication.getPublished().toLocalDate().toString() : null,
                publication.getImprint(),
                String.join(", ", publication.getLanguage()),
                publication.getDescription(),
                String.join(", ", publication.getIsbns()));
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
