/*
 * Supplies a value on demand for each numbered kind. Some kinds return shared singletons or
 * constants, others build a new object on every call, and kind 3 always throws. invoke keeps no
 * state beyond kind, so one instance can be called repeatedly. Kinds 4, 6 to 10, 14 to 17, 19, 25
 * and 28 give a new result each time.
 */
package app.ui;

import androidx.compose.runtime.t3_2;

import com.evderio.reader.library_presentation.search.navigation.SearchScreen;
import com.evderio.reader.settings_presentation.navigation.AccessibilityScreen;
import com.evderio.reader.settings_presentation.navigation.SettingsScreen;

import app.reader2.e7_2;
import app.reader2.n2_2;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.UUID;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.internal.ObjectSerializer;

public final class DefaultProvider implements Function0 {
    public final int kind;

    public DefaultProvider(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        int kind = this.kind;
        // index is used only by the kind 4 loop.
        int index = 0;
        switch (kind) {
            case 0:
                wk.j0_2 dispatcherHolder = wk.j0_2.INSTANCE;
                return dl.e_2.INSTANCE;
            case 1:
                androidx.compose.runtime.ProvidableCompositionLocal local = a1.f1_2.a;
                return null;
            case 2:
                return a1.m2_2.b;
            case 3:
                // The message goes to x_2.d first, and the unconditional throw after it means this
                // branch never returns a value.
                androidx.compose.runtime.x_2.d("Unexpected call to default provider");
                throw new a3.e_2(0);
            case 4:
                // Keys come from each constant's field a. If two constants share a key,
                // HashMap.put keeps the later one in values() order, and an enum with no constants
                // yields an empty map.
                HashMap map = new HashMap<>();
                aq.g_2[] values = aq.g_2.values();
                int length = values.length;
                while (index < length) {
                    aq.g_2 value = values[index];
                    map.put(value.a, value);
                    index++;
                }
                return map;
            case 5:
                return b0.c0_2.INSTANCE;
            case 6:
                return new b0.d1();
            case 7:
                return new b0.t1_2(0);
            case 8:
                // Kinds 8, 10 and 14 each return a new LazyListState at index 0 and offset 0, so
                // two calls never share a scroll position.
                return new androidx.compose.foundation.lazy.LazyListState(0, 0);
            case 9:
                return new androidx.compose.foundation.lazy.grid.LazyGridState(0, 0);
            case 10:
                return new androidx.compose.foundation.lazy.LazyListState(0, 0);
            case 11:
                return Unit.INSTANCE;
            case 12:
                return Unit.INSTANCE;
            case 13:
                float durationScale = d0.p0_2.a;
                return Boolean.TRUE;
            case 14:
                return new androidx.compose.foundation.lazy.LazyListState(0, 0);
            case 15:
                // Kinds 15 to 17 build a serializer whose serial name is the screen object's fully
                // qualified class name, with no annotations.
                return new ObjectSerializer("com.evderio.reader.library_presentation.search.navigation.SearchScreen", SearchScreen.INSTANCE, new Annotation[0]);
            case 16:
                return new ObjectSerializer("com.evderio.reader.settings_presentation.navigation.AccessibilityScreen", AccessibilityScreen.INSTANCE, new Annotation[0]);
            case 17:
                return new ObjectSerializer("com.evderio.reader.settings_presentation.navigation.SettingsScreen", SettingsScreen.INSTANCE, new Annotation[0]);
            case 18:
                return f1.p0_2.INSTANCE;
            case 19:
                return new e7_2(-3.4028235E38f, 0.0f, 0.0f);
            case 20:
                return f1.o0_2.INSTANCE;
            case 21:
                return f1.w_2.d(0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, 0L, -1);
            case 22:
                t3_2 colorLocal = f1.w_2.a;
                return Boolean.TRUE;
            case 23:
                return Float.valueOf(1.0f);
            case 24:
                s2.r_2 shapeLocal = f1.n1_2.a;
                return Boolean.TRUE;
            case 25:
                return new r3.h_2(48);
            case 26:
                t3_2 styleLocal = f1.p1_2.a;
                return Boolean.FALSE;
            case 27:
                n2_2.Companion.getClass();
                return f1.m2_2.INSTANCE;
            case 28:
                // A fresh random UUID on every call, so results are not repeatable.
                return UUID.randomUUID();
            default:
                // Reached for any kind above 28 and for any negative kind.
                return f1.l0_2.INSTANCE;
        }
    }
}
