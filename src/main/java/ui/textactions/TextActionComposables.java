/*
 * Composable functions for the text-action popup: an action-menu surface, a themed toolbar icon,
 * the action-mode popup and a styled selection layout. Each opens a group with a fixed key and
 * turns its change bits into per-argument dirty bits. It then runs its body, or calls composer.V
 * when composer.S returns false. Finally it sets scope.d to a callback that repeats the call with
 * the bits it was first given. Inner values are reused from composer.P() unless an input's group
 * changed or the slot holds o_2.b; otherwise a new value is built and handed to composer.m0.
 */
package ui.textactions;

import android.content.Context;
import android.os.Build;

import androidx.compose.foundation.lazy.layout.b0_2;
import androidx.compose.runtime.h2_2;
import androidx.compose.runtime.o_2;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.dispatch3.LambdaRunner;
import app.insets.LayoutHelpers;
import app.publication.util.ComposeContentRenderer;
import app.sync.DelegatingWrapper;
import app.ui.ComposeLambda;
import app.ui.DispatchLambda;
import app.ui.compose.ComposeComponents;
import app.ui.compose.ContextMenuDefaults;
import app.ui3.ComposeUtils;

import q1.b_2;

import functions.ActionCallback;
import functions.ResultCallback;

import menu.CloseableHandle;
import menu.MenuState;

import modifiers.Modifier;
import modifiers.ModifierRoot;

import painting.Painter;

import popup.PopupSettings;
import popup.Popups;

import scaling.Measurable;
import scaling.ScaleModes;

import selection.DefaultStyles;
import selection.SelectionState;

import tint.TintFilter;
import tint.TintFilters;

public abstract class TextActionComposables {
    /**
     * Passed to Popups.showPopup by showActionMode.
     */
    public static final PopupSettings defaultSpacing = new PopupSettings(true, 14);

    public static final void showActionMenu(CloseableHandle closeableHandle, MenuState menuState, androidx.compose.runtime.Composer pVar, int i) {
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) pVar;
        composer.d0(1904307118);
        // Unlike the other functions, this one does not look at the caller's groups first: both
        // composer checks always run, and their 4/2 and 32/16 results are ORed over i.
        int dirty = (composer.f(closeableHandle) ? 4 : 2) | i | (composer.h(menuState) ? 32 : 16);
        if (composer.S(dirty & 1, (dirty & 19) != 18)) {
            Context context;
            // The context is only read from API 28 on.
            if (Build.VERSION.SDK_INT >= 28) {
                // Each branch opens its own b0 group with a distinct key and closes it with
                // q(false), so the two paths stay paired.
                composer.b0(-1009462744);
                context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
                composer.q(false);
            } else {
                composer.b0(-1009413640);
                composer.q(false);
                context = null;
            }
            // The lambda is rebuilt when the menuState or context check is true or when the
            // handle's group recorded 4.
            boolean changed = composer.h(menuState) | ((dirty & 14) == 4) | composer.h(context);
            Object remembered = composer.P();
            if (changed || remembered == o_2.b) {
                remembered = new DispatchLambda(menuState, context, closeableHandle, 27);
                composer.m0(remembered);
            }
            ComposeComponents.SurfaceWithDefaults(null, null, (ResultCallback) remembered, composer, 0, 3);
        } else {
            composer.V();
        }
        h2_2 scope = composer.u();
        if (scope != null) {
            // Repeats the call with the caller's original bits i, not dirty.
            scope.d = new ComposeContentRenderer(i, 3, closeableHandle, menuState);
        }
    }

    public static final void drawToolbarIcon(int i, long j, androidx.compose.runtime.Composer pVar, int i2) {
        int dirty;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) pVar;
        composer.d0(-1240244237);
        // Here the 6 group holds the attribute check and the 48 group holds the color check.
        if ((i2 & 6) == 0) {
            dirty = i2 | (composer.d(i) ? 4 : 2);
        } else {
            dirty = i2;
        }
        if ((i2 & 48) == 0) {
            dirty |= composer.e(j) ? 32 : 16;
        }
        h2_2 scope;
        if (composer.S(dirty & 1, (dirty & 19) != 18)) {
            Context context = (Context) composer.j(AndroidCompositionLocals_androidKt.b);
            // The resolved id is cached across calls and looked up again only when the attribute
            // group recorded 4 or the context check is true.
            boolean changed = ((dirty & 14) == 4) | composer.f(context);
            Object remembered = composer.P();
            java.lang.Object empty = o_2.b;
            if (changed || remembered == empty) {
                // Resolves the theme attribute to a resource id, -1 when it is not set.
                android.content.res.TypedArray attrs = context.obtainStyledAttributes(new int[]{i});
                remembered = Integer.valueOf(attrs.getResourceId(0, -1));
                // The id is read before the array is recycled, since a TypedArray must not be read
                // after recycle.
                attrs.recycle();
                composer.m0(remembered);
            }
            int resourceId = ((Number) remembered).intValue();
            // An unset attribute draws nothing: the function registers a kind 0 restart and
            // returns early, never reaching the kind 1 registration at the end.
            if (resourceId == -1) {
                scope = composer.u();
                if (scope != null) {
                    scope.d = new ComposeResourceIconContent(i, i2, 0, j);
                    return;
                }
                return;
            }
            Painter painter = android.support.v4.media.session.l_2.N(resourceId, composer);
            // The filter is rebuilt only when the color group recorded 32.
            boolean colorChanged = (dirty & 112) == 32;
            Object rememberedFilter = composer.P();
            if (colorChanged || rememberedFilter == empty) {
                // A color of exactly 16L gives no filter, so the icon is drawn untinted; any other
                // value builds a tint from it.
                if (j == 16L) {
                    rememberedFilter = null;
                } else {
                    rememberedFilter = TintFilters.fromColor(TintFilter.Companion, j);
                }
                composer.m0(rememberedFilter);
            }
            TintFilter colorFilter = (TintFilter) rememberedFilter;
            ModifierRoot companion = Modifier.Companion;
            ContextMenuDefaults.INSTANCE.getClass();
            Modifier paddedModifier = androidx.compose.foundation.layout.c_2.j(companion, ContextMenuDefaults.iconPadding);
            Measurable.Companion.getClass();
            LayoutHelpers.drawContent(androidx.compose.ui.draw.a_2.d(paddedModifier, painter, ScaleModes.defaultScale, 0.0f, colorFilter, 22), composer, 0);
        } else {
            composer.V();
        }
        scope = composer.u();
        if (scope == null) {
            return;
        }
        // The normal path stores kind 1, and both kinds repeat the same drawToolbarIcon call with
        // i2.
        scope.d = new ComposeResourceIconContent(i, i2, 1, j);
    }

    public static final void showActionMode(CloseableHandle closeableHandle, SelectionState state, ActionCallback onToolbarClicked, androidx.compose.runtime.Composer pVar, int i) {
        int dirty;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) pVar;
        composer.d0(-2040393164);
        // When reached from a session-content Function5, i already has all three groups filled, so
        // these checks are skipped and dirty starts as i.
        if ((i & 6) == 0) {
            dirty = (((i & 8) == 0 ? composer.f(closeableHandle) : composer.h(closeableHandle)) ? 4 : 2) | i;
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= ((i & 64) == 0 ? composer.f(state) : composer.h(state)) ? 32 : 16;
        }
        if ((i & 384) == 0) {
            dirty |= composer.h(onToolbarClicked) ? 256 : 128;
        }
        // The second argument is false only when dirty has bits 2, 16 and 128 set and bit 1 clear,
        // since 147 masked gives 146.
        if (composer.S(dirty & 1, (dirty & 147) != 146)) {
            // The themed content is rebuilt when the state's group recorded 32, or, with bit 64
            // set, when composer.h(state) is true. A change to onToolbarClicked alone keeps the
            // cached value.
            boolean stateChanged = (dirty & 112) == 32 || ((dirty & 64) != 0 && composer.h(state));
            Object remembered = composer.P();
            java.lang.Object empty = o_2.b;
            if (stateChanged || remembered == empty) {
                remembered = new ZipErrorCode(new DelegatingWrapper(new LambdaRunner(21, state, onToolbarClicked), 15));
                composer.m0(remembered);
            }
            ZipErrorCode themedContent = (ZipErrorCode) remembered;
            // The exit callback follows the same rule for the handle, using the 14 group and bit
            // 8.
            boolean handleChanged = (dirty & 14) == 4 || ((dirty & 8) != 0 && composer.h(closeableHandle));
            Object rememberedExit = composer.P();
            if (handleChanged || rememberedExit == empty) {
                rememberedExit = new org.readium.r2.shared.publication.o0_2(closeableHandle, 16);
                composer.m0(rememberedExit);
            }
            ActionCallback onRequestExit = (ActionCallback) rememberedExit;
            b_2 content = q1.h_2.e(1315155414, new b0_2(10, state, closeableHandle), composer);
            Popups.showPopup(themedContent, onRequestExit, defaultSpacing, content, composer, 3456, 0);
        } else {
            composer.V();
        }
        h2_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ComposeLambda(i, 19, closeableHandle, state, onToolbarClicked);
        }
    }

    public static final void showSelectionLayout(Modifier modifier, b_2 content, androidx.compose.runtime.Composer pVar, int i) {
        int dirty;
        androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer) pVar;
        composer.d0(1392105195);
        if ((i & 6) == 0) {
            dirty = i | (composer.f(modifier) ? 4 : 2);
        } else {
            dirty = i;
        }
        if ((i & 48) == 0) {
            dirty |= composer.h(content) ? 32 : 16;
        }
        if (composer.S(dirty & 1, (dirty & 19) != 18)) {
            androidx.compose.runtime.ProvidableCompositionLocal style = DefaultStyles.defaultStyle;
            // Reading INSTANCE makes sure ComposableLambdas' static initializer has run; the value
            // itself is discarded.
            ComposableLambdas.INSTANCE.getClass();
            // Moves dirty bits 4 to 6 up to 10 to 12, keeps bits 1 to 3 and adds 432: dirty 18
            // gives 1024 | 2 | 432 = 1458.
            ComposeUtils.ProvideContent(modifier, style, content, composer, ((dirty << 6) & 7168) | ((dirty & 14) | 432));
        } else {
            composer.V();
        }
        h2_2 scope = composer.u();
        if (scope != null) {
            scope.d = new ComposeContentAdapter(modifier, content, i, 2);
        }
    }
}
