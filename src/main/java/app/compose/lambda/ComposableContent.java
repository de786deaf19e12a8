/*
 * Captures every argument of AnnotationUiUtils.AnnotationsSheet and replays them on each invoke,
 * taking the Composer from obj. The fields are final and set once, so every recomposition gets the
 * same values.
 */
package app.compose.lambda;

import java.util.List;

import app.reader.annotations.AnnotationUiUtils;

public final class ComposableContent implements kk.p {
    public final androidx.compose.ui.Modifier modifier;
    public final kk.a_2 onClick;
    public final String title;
    public final String subtitle;
    public final String contentDescription;
    public final List items;
    public final List labels;
    public final List icons;
    /**
     * state and typography share the type SelectableItem and go ninth and fourteenth to
     * AnnotationsSheet. Swapping them at construction still compiles.
     */
    public final SelectableItem state;
    public final kk.l_2 onValueChange;
    public final androidx.compose.material3.windowsizeclass.WindowSizeClass shape;
    public final androidx.compose.foundation.layout.PaddingValues colors;
    /**
     * onValueChange, onDismiss and onLongPress are all kk.l_2. Their constructor positions alone
     * decide which callback the sheet receives for each role.
     */
    public final kk.l_2 onDismiss;
    public final SelectableItem typography;
    /**
     * header, body and footer are all kk.p, so they too are told apart only by position.
     */
    public final kk.p header;
    public final kk.p body;
    public final kk.p footer;
    public final kk.l_2 onLongPress;
    public final ItemRef theme;
    private final int i;
    public final int flags;

    /**
     * Stores each argument unchanged. The parameter order is the same as the argument order of the
     * AnnotationsSheet call in invoke.
     */
    public ComposableContent(androidx.compose.ui.Modifier modifier, kk.a_2 onClick, String title, String subtitle,
                             String contentDescription, List items, List labels, List icons,
                             SelectableItem state, kk.l_2 onValueChange, androidx.compose.material3.windowsizeclass.WindowSizeClass shape,
                             androidx.compose.foundation.layout.PaddingValues colors, kk.l_2 onDismiss, SelectableItem typography,
                             kk.p header, kk.p body, kk.p footer,
                             kk.l_2 onLongPress, ItemRef theme, int i, int flags) {
        this.modifier = modifier;
        this.onClick = onClick;
        this.title = title;
        this.subtitle = subtitle;
        this.contentDescription = contentDescription;
        this.items = items;
        this.labels = labels;
        this.icons = icons;
        this.state = state;
        this.onValueChange = onValueChange;
        this.shape = shape;
        this.colors = colors;
        this.onDismiss = onDismiss;
        this.typography = typography;
        this.header = header;
        this.body = body;
        this.footer = footer;
        this.onLongPress = onLongPress;
        this.theme = theme;
        this.i = i;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first mask comes from the constructor's mask with bit 1 set; obj2 is not read. The last argument
        // is built from flags, and both go through androidx.compose.runtime.b_2.I.
        int changed = androidx.compose.runtime.b_2.I(this.i | 1);
        AnnotationUiUtils.AnnotationsSheet(this.modifier, this.onClick, this.title, this.subtitle,
                this.contentDescription, this.items, this.labels, this.icons,
                this.state, this.onValueChange, this.shape, this.colors, this.onDismiss, this.typography,
                this.header, this.body, this.footer, this.onLongPress, this.theme,
                (androidx.compose.runtime.Composer) obj, changed, androidx.compose.runtime.b_2.I(this.flags));
        // Always returns vj.j0_2.INSTANCE. Whatever AnnotationsSheet does is not inspected.
        return vj.j0_2.INSTANCE;
    }
}
