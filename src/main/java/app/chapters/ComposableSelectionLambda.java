/*
 * Captures every argument of one composable call and replays it when the Compose runtime invokes
 * the lambda. The arguments are a modifier, a click callback, BookInfo, three strings, an item
 * list, two item callbacks, the current SelectableItem and a WindowSizeClass. invoke casts the
 * composer, builds two flag ints with the runtime helper and passes the stored fields in a fixed
 * order, casting the callbacks to Kotlin function types.
 */
package app.chapters;

import java.util.List;

import app.functions.ActionCallback;
import app.functions.Function2;
import app.functions.ResultCallback;

import androidx.compose.ui.Modifier;

import app.reader6.BookInfo;

import data.types.Unit;

import app.graphics.Colors;

public final class ComposableSelectionLambda implements Function2 {

    public final SelectableItem data;
    public final BookInfo state;
    public final Modifier theme;
    public final ActionCallback onClick;
    public final String title;
    public final String subtitle;
    public final String footer;
    public final List items;
    public final ResultCallback onItemClick;
    public final ResultCallback onLongClick;
    public final androidx.compose.material3.windowsizeclass.WindowSizeClass flags;
    public final int changedBits;

    @Override 
    public final Object invoke(Object composer, Object changed) {
        androidx.compose.runtime.Composer cmp = (androidx.compose.runtime.Composer) composer;
        int val = ((Integer) changed).intValue();
        // The first flags int always derives from 1, and the second from the stored changedBits;
        // both follow the call's regular arguments.
        int x = androidx.compose.runtime.b_2.I(1);
        int changedFlags = androidx.compose.runtime.b_2.I(changedBits);
        // Argument order differs from field order: data comes after onItemClick and before
        // onLongClick, and a null fills the slot before the composer.
        androidx.media3.session.legacy.b_2.j(theme, (kotlin.jvm.functions.Function0) onClick, state, title, subtitle, footer, items, (kotlin.jvm.functions.Function1) onItemClick, data, (kotlin.jvm.functions.Function1) onLongClick, flags, null, cmp, x, changedFlags);
        return Unit.INSTANCE;
    }

    /**
     * Only x is kept as changedBits; the fields are filled in an order that differs from the
     * parameter list without changing any result.
     */
    public ComposableSelectionLambda(Modifier theme, ActionCallback onClick, BookInfo state, String title, String subtitle, String footer, List items, ResultCallback onItemClick, SelectableItem data, ResultCallback onLongClick, androidx.compose.material3.windowsizeclass.WindowSizeClass flags, int cb, int x) {
        this.theme = theme;
        this.onClick = onClick;
        this.data = data;
        this.state = state;
        this.title = title;
        this.subtitle = subtitle;
        this.footer = footer;
        this.items = items;
        this.onItemClick = onItemClick;
        this.onLongClick = onLongClick;
        this.flags = flags;
        this.changedBits = x;
    }

}
