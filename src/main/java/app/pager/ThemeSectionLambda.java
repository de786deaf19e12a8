/*
 * Captures a modifier, a float and its change callback. Each invoke renders ConfigParser.ConfigRow
 * with them and the given Composer.
 */
package app.pager;

import androidx.compose.runtime.b_2;
import app.config.ConfigParser;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ThemeSectionLambda implements Function2 {
    public final androidx.compose.ui.Modifier modifier;
    public final float value;
    public final Function1 onValueChange;

    public ThemeSectionLambda(androidx.compose.ui.Modifier modifier, float f, Function1 function1, int i) {
        this.modifier = modifier;
        this.value = f;
        this.onValueChange = function1;
    }

    public final Object invoke(Object obj, Object obj2) {
        androidx.compose.runtime.Composer pVar = (androidx.compose.runtime.Composer) obj;
        ((Integer) obj2).getClass();
        // The flag argument is built from the constant 7 on every call, so no flags supplied by
        // the caller reach ConfigRow.
        ConfigParser.ConfigRow(this.modifier, this.value, this.onValueChange, pVar, b_2.I(7));
        return Unit.INSTANCE;
    }
}
