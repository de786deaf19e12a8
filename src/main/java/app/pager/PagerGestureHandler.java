/*
 * Serves two jobs, picked by the constructor. The first constructor sets mode 0, where invoke
 * takes two floats and updates a range inside a color triple. The second sets mode 1, where invoke
 * takes a composer and shows CollectionComposablesKt.userCollectionsSheet. The same Object and
 * kk.l_2 fields hold different things in each mode, so each branch of invoke must cast them the
 * way the matching constructor stored them.
 */
package app.pager;

import app.collections.ui.CollectionComposablesKt;
import app.reader.ConfigParser;

import java.util.List;

public final class PagerGestureHandler implements kk.p {
    /**
     * Each field name gives its mode 0 role and then its mode 1 role.
     */
    public final Object jobStateOrIcon;
    public final Object scopeOrOnDelete;
    public final int mode;
    public final kk.l_2 onPageChangeOrOnSelect;
    public final Object modeStateOrItems;
    public final Object pageStateOrOnDismiss;
    public final Object scrollStateOrOnCreate;
    public final kk.l_2 onScrollChangeOrOnRename;

    /**
     * modeState must hold a PageColorSpec, and pageState and scrollState must hold a
     * ButtonColorState, because invoke casts their values to these types.
     */
    public PagerGestureHandler(androidx.compose.runtime.MutableState modeState, androidx.compose.runtime.MutableState pageState, kk.l_2 onPageChange, kotlinx.coroutines.CoroutineScope scope, androidx.compose.runtime.MutableState jobState, androidx.compose.runtime.MutableState scrollState, kk.l_2 onScrollChange) {
        this.mode = 0;
        this.modeStateOrItems = modeState;
        this.pageStateOrOnDismiss = pageState;
        this.onPageChangeOrOnSelect = onPageChange;
        this.scopeOrOnDelete = scope;
        this.jobStateOrIcon = jobState;
        this.scrollStateOrOnCreate = scrollState;
        this.onScrollChangeOrOnRename = onScrollChange;
    }

    public PagerGestureHandler(List items, kk.a_2 onDismiss, androidx.compose.material3.windowsizeclass.WindowSizeClass icon, kk.l_2 onSelect, kk.a_2 onCreate, kk.l_2 onRename, kk.l_2 onDelete, int flags) {
        this.mode = 1;
        this.modeStateOrItems = items;
        this.pageStateOrOnDismiss = onDismiss;
        this.jobStateOrIcon = icon;
        this.onPageChangeOrOnSelect = onSelect;
        this.scrollStateOrOnCreate = onCreate;
        this.onScrollChangeOrOnRename = onRename;
        this.scopeOrOnDelete = onDelete;
    }

    @Override
    public final Object invoke(Object first, Object second) {
        // Any mode other than 0 draws the sheet. Mode 0 leaves the switch through its empty case
        // and reaches the range update below.
        switch (this.mode) {
            default: {
                List items = (List)this.modeStateOrItems;
                kk.a_2 onDismiss = (kk.a_2)this.pageStateOrOnDismiss;
                androidx.compose.material3.windowsizeclass.WindowSizeClass icon = (androidx.compose.material3.windowsizeclass.WindowSizeClass)this.jobStateOrIcon;
                kk.a_2 onCreate = (kk.a_2)this.scrollStateOrOnCreate;
                kk.l_2 onDelete = (kk.l_2)this.scopeOrOnDelete;
                androidx.compose.runtime.Composer composer = (androidx.compose.runtime.Composer)first;
                ((Integer)second).getClass();
                int updatedChanged = androidx.compose.runtime.b_2.I(1);
                // The callbacks are cast to Kotlin's Function0 and Function1 here, so objects that
                // don't implement those interfaces throw ClassCastException.
                CollectionComposablesKt.userCollectionsSheet(items, (kotlin.jvm.functions.Function0) onDismiss, icon, (kotlin.jvm.functions.Function1) this.onPageChangeOrOnSelect, (kotlin.jvm.functions.Function0) onCreate, (kotlin.jvm.functions.Function1) this.onScrollChangeOrOnRename, (kotlin.jvm.functions.Function1) onDelete, composer, updatedChanged);
                return vj.j0_2.INSTANCE;
            }
            case 0: 
        }
        androidx.compose.runtime.MutableState modeState = (androidx.compose.runtime.MutableState)this.modeStateOrItems;
        androidx.compose.runtime.MutableState pageState = (androidx.compose.runtime.MutableState)this.pageStateOrOnDismiss;
        kotlinx.coroutines.CoroutineScope scope = (kotlinx.coroutines.CoroutineScope)this.scopeOrOnDelete;
        androidx.compose.runtime.MutableState jobState = (androidx.compose.runtime.MutableState)this.jobStateOrIcon;
        androidx.compose.runtime.MutableState scrollState = (androidx.compose.runtime.MutableState)this.scrollStateOrOnCreate;
        // In mode 0 both arguments are unboxed as Float, so a null or non-Float argument throws
        // before any state changes.
        float start = (Float)first;
        float end = (Float)second;
        // Updates the range of the active scroll mode and reports it.
        if ((PageColorSpec)modeState.getValue() == PageColorSpec.PAGE) {
            // The stored hue is kept while start and end replace the other two parts, and the
            // state is updated before launchUpdate runs with the packed value.
            long packed = ConfigParser.packValues(((ButtonColorState)pageState.getValue()).hue, start, end);
            pageState.setValue(ButtonColorState.copy((ButtonColorState)pageState.getValue(), packed, 0.0f, start, end, 2));
            ConfigParser.launchUpdate(scope, jobState, new ActionLambda(0, packed, this.onPageChangeOrOnSelect));
        } else {
            long packed = ConfigParser.packValues(((ButtonColorState)scrollState.getValue()).hue, start, end);
            scrollState.setValue(ButtonColorState.copy((ButtonColorState)scrollState.getValue(), packed, 0.0f, start, end, 2));
            ConfigParser.launchUpdate(scope, jobState, new ActionLambda(1, packed, this.onScrollChangeOrOnRename));
        }
        return vj.j0_2.INSTANCE;
    }
}
