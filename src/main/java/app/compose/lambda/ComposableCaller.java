/*
 * Holds the arguments for one of eight composable calls in loosely typed slots. When invoke
 * receives the Composer, it casts the slots for its kind and makes the call. Each specialised
 * constructor fixes kind and stores its parameters in the slots that branch reads. The general
 * constructor takes kind from the caller, and kinds 2 and 4 rely on it. A slot whose type does not
 * match the chosen kind compiles but fails with ClassCastException when invoke runs.
 */
package app.compose.lambda;

import actions.ActionItemsKt;

import androidx.compose.runtime.MutableState;

import app.reader.annotations.AnnotationUiUtils;

import b2.u1_2;

import app.reader2.f5;
import androidx.compose.material3.SliderState;
import app.reader2.v6_2;
import androidx.compose.material3.TooltipState;

import widgets.CursorUtil;

/**
 * Composable content lambda; {@code kind} selects the composable to call and the
 * Object slots hold that call's arguments.
 */
public final class ComposableCaller implements kk.p {
    /**
     * Kinds 0 to 6 have their own branches. Kind 7, set by the first constructor, reaches default
     * along with any other value.
     */
    public final int kind;
    public final Object modifier;
    public final Object icon;
    public final Object callback;
    public final boolean enabled;
    public final Object label;
    public final Object content;
    /**
     * Most branches pass this to androidx.compose.runtime.b_2.I with bit 1 set. Case 0 instead
     * passes it raw as the last argument.
     */
    public final int flags;

    /**
     * Sets kind 7, which falls to default and calls ActionItem. Both label and content must be
     * Strings there.
     */
    public ComposableCaller(androidx.compose.ui.Modifier modifier, androidx.compose.ui.graphics.painter.Painter icon, kk.a_2 callback, boolean enabled, String label,
                            String content, int flags) {
        this.kind = 7;
        this.modifier = modifier;
        this.icon = icon;
        this.callback = callback;
        this.enabled = enabled;
        this.label = label;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.modifier;
                String label = (String) this.label;
                androidx.compose.ui.graphics.painter.Painter icon = (androidx.compose.ui.graphics.painter.Painter) this.icon;
                kk.a_2 callback = (kk.a_2) this.callback;
                androidx.compose.material3.ColorScheme content = (androidx.compose.material3.ColorScheme) this.content;
                // obj is the Composer. No branch reads obj2.
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                // Unlike the other branches, case 0 builds the changed mask from the constant 1
                // rather than from flags.
                int changed = androidx.compose.runtime.b_2.I(1);
                HighlightMenuKt.SettingsRow(modifier, label, icon, callback, this.enabled,
                        content, composer, changed, this.flags);
                return vj.j0_2.INSTANCE;
            }
            case 1: {
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.modifier;
                kk.a_2 callback = (kk.a_2) this.callback;
                // Slot names don't match roles here: label holds a u1_2 and icon holds an f1.e1_2.
                // Only the casts decide what each slot must contain.
                u1_2 label = (u1_2) this.label;
                f1.e1_2 icon = (f1.e1_2) this.icon;
                kk.p content = (kk.p) this.content;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = androidx.compose.runtime.b_2.I(this.flags | 1);
                f1.j_2.e(modifier, callback, this.enabled, label, icon, content, composer, changed);
                return vj.j0_2.INSTANCE;
            }
            case 2: {
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.modifier;
                // No dedicated constructor sets kind 2, so it must come through the general
                // constructor. That constructor's label, icon, callback and content must then be
                // SliderState, f0.j_2, q1.b_2 and q1.b_2.
                SliderState label = (SliderState) this.label;
                f0.j_2 icon = (f0.j_2) this.icon;
                q1.b_2 callback = (q1.b_2) this.callback;
                q1.b_2 content = (q1.b_2) this.content;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = androidx.compose.runtime.b_2.I(this.flags | 1);
                f5.c(modifier, label, this.enabled, icon, callback, content, composer, changed);
                return vj.j0_2.INSTANCE;
            }
            case 3: {
                v3.i0_2 label = (v3.i0_2) this.label;
                q1.b_2 icon = (q1.b_2) this.icon;
                TooltipState callback = (TooltipState) this.callback;
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.modifier;
                q1.b_2 content = (q1.b_2) this.content;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = androidx.compose.runtime.b_2.I(this.flags | 1);
                v6_2.b(label, icon, callback, modifier, this.enabled, content, composer, changed);
                return vj.j0_2.INSTANCE;
            }
            case 4: {
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.modifier;
                app.reader6.ReadingState label = (app.reader6.ReadingState) this.label;
                app.ui.theme.Dimensions icon = (app.ui.theme.Dimensions) this.icon;
                // Kind 4 also needs the general constructor. Its callback must be a kk.l_2, and
                // its label and icon must be ReadingState and Dimensions.
                kk.l_2 callback = (kk.l_2) this.callback;
                kk.p content = (kk.p) this.content;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = androidx.compose.runtime.b_2.I(this.flags | 1);
                AnnotationUiUtils.HighlightItem(modifier, label, this.enabled, icon, callback, content,
                        composer, changed);
                return vj.j0_2.INSTANCE;
            }
            case 5: {
                // In case 5 the modifier slot holds a v3.i0_2, not a androidx.compose.ui.Modifier.
                v3.i0_2 modifier = (v3.i0_2) this.modifier;
                TooltipState label = (TooltipState) this.label;
                kotlinx.coroutines.CoroutineScope icon = (kotlinx.coroutines.CoroutineScope) this.icon;
                MutableState callback = (MutableState) this.callback;
                q1.b_2 content = (q1.b_2) this.content;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = androidx.compose.runtime.b_2.I(this.flags | 1);
                // Here enabled goes fourth, after the coroutine scope, and the MutableState comes
                // after it.
                g1.o0_2.d(modifier, label, icon, this.enabled, callback, content, composer, changed);
                return vj.j0_2.INSTANCE;
            }
            case 6: {
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.modifier;
                String label = (String) this.label;
                g2.b_2 icon = (g2.b_2) this.icon;
                androidx.compose.material3.ColorScheme content = (androidx.compose.material3.ColorScheme) this.content;
                kk.a_2 callback = (kk.a_2) this.callback;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = androidx.compose.runtime.b_2.I(this.flags | 1);
                // ActionRow takes the ColorScheme before the callback, which is the reverse of
                // SettingsRow's order in case 0.
                CursorUtil.ActionRow(modifier, label, icon, content, callback, this.enabled, composer, changed);
                return vj.j0_2.INSTANCE;
            }
            default: {
                // Reached for kind 7 and for any kind outside 0 to 6.
                androidx.compose.ui.Modifier modifier = (androidx.compose.ui.Modifier) this.modifier;
                androidx.compose.ui.graphics.painter.Painter icon = (androidx.compose.ui.graphics.painter.Painter) this.icon;
                kk.a_2 callback = (kk.a_2) this.callback;
                String label = (String) this.label;
                String content = (String) this.content;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) obj;
                int changed = androidx.compose.runtime.b_2.I(this.flags | 1);
                ActionItemsKt.ActionItem(modifier, icon, callback, this.enabled, label, content, composer, changed);
                return vj.j0_2.INSTANCE;
            }
        }
    }

    /**
     * Stores kind unchecked. The caller must supply slot types that match that kind's branch, or
     * invoke will throw ClassCastException.
     */
    public ComposableCaller(androidx.compose.ui.Modifier modifier, Object label, boolean enabled, Object icon, kotlin.Function callback,
                            kk.p content, int flags, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.label = label;
        this.enabled = enabled;
        this.icon = icon;
        this.callback = callback;
        this.content = content;
        this.flags = flags;
    }

    /**
     * Sets kind 6, which calls CursorUtil.ActionRow.
     */
    public ComposableCaller(androidx.compose.ui.Modifier modifier, String label, g2.b_2 icon, androidx.compose.material3.ColorScheme content,
                            kk.a_2 callback, boolean enabled, int flags) {
        this.kind = 6;
        this.modifier = modifier;
        this.label = label;
        this.icon = icon;
        this.content = content;
        this.callback = callback;
        this.enabled = enabled;
        this.flags = flags;
    }

    /**
     * Sets kind 0, which calls SettingsRow. content must be an androidx.compose.material3.ColorScheme, because case 0 casts it to
     * that type.
     */
    public ComposableCaller(androidx.compose.ui.Modifier modifier, String label, androidx.compose.ui.graphics.painter.Painter icon,
                            kk.a_2 callback, boolean enabled, androidx.compose.material3.ColorScheme content, int i, int flags) {
        this.kind = 0;
        this.modifier = modifier;
        this.label = label;
        this.icon = icon;
        this.callback = callback;
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
    }

    /**
     * Sets kind 1, which calls f1.j_2.e.
     */
    public ComposableCaller(androidx.compose.ui.Modifier modifier, kk.a_2 callback, boolean enabled, u1_2 label,
                            f1.e1_2 icon, kk.p content, int flags) {
        this.kind = 1;
        this.modifier = modifier;
        this.callback = callback;
        this.enabled = enabled;
        this.label = label;
        this.icon = icon;
        this.content = content;
        this.flags = flags;
    }

    /**
     * Sets kind 5, which calls g1.o0_2.d with the scope in the icon slot and the MutableState in
     * the callback slot.
     */
    public ComposableCaller(v3.i0_2 modifier, TooltipState label, kotlinx.coroutines.CoroutineScope icon,
                            boolean enabled, MutableState callback, q1.b_2 content, int flags) {
        this.kind = 5;
        this.modifier = modifier;
        this.label = label;
        this.icon = icon;
        this.enabled = enabled;
        this.callback = callback;
        this.content = content;
        this.flags = flags;
    }

    /**
     * Sets kind 3, which calls v6_2.b. Here the v3.i0_2 goes in the label slot, not the modifier
     * slot as in kind 5.
     */
    public ComposableCaller(v3.i0_2 label, q1.b_2 icon, TooltipState callback, androidx.compose.ui.Modifier modifier,
                            boolean enabled, q1.b_2 content, int flags) {
        this.kind = 3;
        this.label = label;
        this.icon = icon;
        this.callback = callback;
        this.modifier = modifier;
        this.enabled = enabled;
        this.content = content;
        this.flags = flags;
    }
}
